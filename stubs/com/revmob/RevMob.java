// Stand-in for the RevMob ad SDK: each call is logged; no ad is fetched or shown.
package com.revmob;

import android.app.Activity;
import android.util.Log;

import com.revmob.ads.banner.RevMobBanner;

public class RevMob {

	private static final String TAG = "RevMob";

	public static RevMob start(Activity activity) {
		Log.i(TAG, "start " + activity.getLocalClassName());
		return new RevMob();
	}

	public void showFullscreen(Activity activity) {
		Log.i(TAG, "showFullscreen " + activity.getLocalClassName());
	}

	public RevMobBanner createBanner(Activity activity) {
		Log.i(TAG, "createBanner " + activity.getLocalClassName());
		return new RevMobBanner(activity);
	}
}
