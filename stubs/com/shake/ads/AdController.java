// Stand-in for LeadBolt's AdController: each call is logged; no ad is fetched or shown.
package com.shake.ads;

import android.content.Context;
import android.util.Log;

public class AdController {

	private static final String TAG = "AdController";

	private final String sectionId;

	public AdController(Context context, String sectionId) {
		this.sectionId = sectionId;
	}

	public void loadAd() {
		Log.i(TAG, "loadAd " + sectionId);
	}

	public void loadReEngagement() {
		Log.i(TAG, "loadReEngagement " + sectionId);
	}

	public void destroyAd() {
		Log.i(TAG, "destroyAd " + sectionId);
	}
}
