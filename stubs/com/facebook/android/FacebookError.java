// Stand-in for the Facebook Android SDK's FacebookError: the type its listeners name.
package com.facebook.android;

public class FacebookError extends RuntimeException {
}
