/*
 * Builds an ad controller from the receiving context and a fixed re-engagement id whenever this
 * receiver gets a broadcast, and asks it to load re-engagement content.
 */
package com.jalrerio.android.brainytest2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.shake.ads.AdController;

public class BootReceiver extends BroadcastReceiver{
	
	@Override
	public void onReceive(Context ctx, Intent intent) {
		
		String MY_LB_REENGAGEMENT_ID = "YOUR_LEADBOLT_REENGAGEMENT_ID";
		AdController ad = new AdController(ctx, MY_LB_REENGAGEMENT_ID);
		ad.loadReEngagement();
		ad.loadReEngagement();
		
		
    }
}
