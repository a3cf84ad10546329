// Stand-in for the Facebook Android SDK's DialogError: the type its listeners name.
package com.facebook.android;

public class DialogError extends Exception {
}
