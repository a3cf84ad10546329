// Stand-in for AppFireworks' AppTracker: each call is logged; nothing is tracked or sent.
package com.appfireworks.android.track;

import android.content.Context;
import android.util.Log;

public class AppTracker {

	private static final String TAG = "AppTracker";

	public static void startSession(Context context, String apiKey) {
		Log.i(TAG, "startSession " + apiKey);
	}

	public static void pause(Context context) {
		Log.i(TAG, "pause");
	}

	public static void resume(Context context) {
		Log.i(TAG, "resume");
	}

	public static void closeSession(Context context, boolean finishing) {
		Log.i(TAG, "closeSession " + finishing);
	}
}
