/*
 * Shows a message image that slides into place, followed by a button back to the main menu and a
 * rate-us button that opens the market URL. Every resume starts a 50 ms Timer that shifts the
 * image's margins, and pause cancels it. Back returns to the last checkpoint.
 */
package com.jalrerio.android.brainytest2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class ComingSoon extends MainActivity {
	
	ImageView imageMessage;
	ImageView imageBackMainMenu;
	ImageView imageRateUs;

	Timer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coming_soon);
		
		imageMessage= (ImageView) findViewById(R.id.coming_soon_image_message);
		
		imageBackMainMenu = (ImageView) findViewById(R.id.coming_soon_button_main_menu);
		imageBackMainMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goToMain();
			}
		});
		
		imageRateUs = (ImageView) findViewById(R.id.coming_soon_button_rate_us);
		imageRateUs.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getMarketURL()));
                startActivity(viewIntent); 
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(timer!=null){
			timer.cancel();
			timer.purge();
			timer=null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(timer==null){
			timer = new Timer();
		}
		// slideTimer fixes the Timer this task belongs to, so the task cancels its own timer even
		// if the field changes meanwhile.
		final Timer slideTimer = timer;
		// slides the message image into place, then shows the buttons
		timer.schedule(new TimerTask() {
			// The task runs on the Timer thread, so every view change inside it is posted to the
			// UI thread.
			boolean finished=false;
			@Override
			public void run() {			
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageMessage.getLayoutParams();
				int bottomMargin = params.bottomMargin;
				int topMargin = params.topMargin;
				Log.i("ComingSoon", "" + bottomMargin);
				// Each tick moves both margins 10 px until bottomMargin reaches 0. For example,
				// starting at -35 the ticks give -25, -15, -5, then 5, which is clamped to 0 and
				// ends the slide on the fourth tick.
				bottomMargin+=10;
				topMargin-=10;
				// The same LayoutParams object is changed in place. After a completed slide a
				// later resume reads 0, gets 10, clamps at once, and simply shows the buttons
				// again.
				if (bottomMargin>=0) {
					bottomMargin = 0;
					topMargin = 0;
					Runnable action = new Runnable() {
						
						@Override
						public void run() {
							imageBackMainMenu.setVisibility(View.VISIBLE);
							imageRateUs.setVisibility(View.VISIBLE);
						}
					};
					imageBackMainMenu.post(action);
					finished=true;
				}
				// The final clamped margins are still applied on the finishing tick, so the image
				// lands exactly at 0.
				params.setMargins(params.leftMargin, topMargin, params.rightMargin, bottomMargin);
				updateMessageImagePosition(params);
				if(finished){
					slideTimer.cancel();
					slideTimer.purge();
					timer=null;
				}
			}
			void updateMessageImagePosition(final FrameLayout.LayoutParams params) {
				Runnable setMessageParams = new Runnable() {
					
					@Override
					public void run() {
						imageMessage.setLayoutParams(params);
						
					}
				};
				imageMessage.post(setMessageParams);
			}
		}, 0, 50);
	}
	
	@Override
	public void onBackPressed() {
		goToLastCheckPoint();
	}
}
