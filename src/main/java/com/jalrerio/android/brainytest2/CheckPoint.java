/*
 * Shows the screen between levels: the current IQ, a Facebook share button, an optional Heyzap
 * button, a banner and an ad controller, and a continue button that goes to getNextLevel. On
 * creation it records its IQ and its own class as the last checkpoint, so the game can later
 * return here, and starts the looping checkpoint music. The lifecycle methods work in pairs:
 * onStart plays the music and onPause stops it, onPause and onStop destroy the ad and onResume
 * loads it again, and the tracker session is paused, resumed and finally closed in onDestroy.
 * Subclasses supply only a layout id, a next-level class and a number.
 */
package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.appfireworks.android.track.AppTracker;
import com.shake.ads.AdController;
import com.revmob.RevMob;
import com.revmob.ads.banner.RevMobBanner;

import java.util.Timer;

public abstract class CheckPoint extends MainActivity {
	
	abstract int getContentView();
	
	abstract Class<?> getNextLevelClass();
	
	abstract int getCheckPointNumber();
	
	protected ImageView buttonContinueNextLevel;
	protected ImageView imageFacebook;
	protected ImageView imageHeyzap;
	protected TextView textViewActualIQ;
	protected Timer timer;
	Media backgroundAudio;

	private AdController ad;
	private RevMob revmob;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.check_point);
		
		RevMob revmob = RevMob.start(this);
		RevMobBanner banner = revmob.createBanner(this);

		// The banner goes into the R.id.banner container of the check_point layout that was set
		// just above.
		ViewGroup view = (ViewGroup) findViewById(R.id.banner);
		view.addView(banner);

		ad = new AdController(this, Singleton.MY_LB_APP_AD_ID);
		ad.loadAd();

		AppTracker.startSession(this, Singleton.APPFIREWORKS_API_KEY);

		imageHeyzap = (ImageView) findViewById(R.id.checkpoint_button_heyzap);

		if (isWithHeyzap()) {
			imageHeyzap.setVisibility(View.VISIBLE);
		} else {
			imageHeyzap.setVisibility(View.GONE);
		}

		prepareCheckPoint();
		// These calls run after the views are prepared and store the IQ shown on this screen
		// together with this subclass, so a later return to the last checkpoint comes back to this
		// exact screen.
		setLastCheckPointIQ(getActualIQ());
		setLastCheckpoint(getClass());
		backgroundAudio = playAudio(R.raw.sound_checkpoint);

		// playAudio may return null, which is why onStart, onPause and onDestroy all check
		// backgroundAudio before using it.
		if (backgroundAudio != null) {
			backgroundAudio.setLooping(true);
		}
	}

	void prepareCheckPoint() {
		imageFacebook = (ImageView) findViewById(R.id.checkpoint_button_facebook);

		// On the Amazon build the share button is removed from the layout entirely rather than
		// just hidden.
		if (isForAmazon()) {
			imageFacebook.setVisibility(View.GONE);
		} else {
			imageFacebook.setVisibility(View.VISIBLE);
		}

		imageFacebook.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shareIQFacebook();
			}
		});

		buttonContinueNextLevel = (ImageView) findViewById(R.id.checkpoint_button_continue);

		buttonContinueNextLevel
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						goToNextLevel();
					}
				});

		textViewActualIQ = (TextView) findViewById(R.id.check_point_actualIQ);

		// The IQ is shown with two decimals, so for example 103.456 is displayed as "103.46".
		textViewActualIQ.setText(String.format("%.2f", getActualIQ()));
		textViewActualIQ.setTypeface(getTf());
	}

	void goToNextLevel() {
		goTo(getNextLevel());
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (backgroundAudio != null) {
			backgroundAudio.play();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (backgroundAudio != null) {
			backgroundAudio.stop();
		}
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
		if (ad != null) {
			ad.destroyAd();
		}
		// The tracker is paused only when the activity is not finishing; a finishing activity has
		// its session closed in onDestroy instead.
		if(!isFinishing()){
			AppTracker.pause(this.getApplicationContext());
		}	
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
		if (ad != null) {
			ad.destroyAd();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (backgroundAudio != null) {
			getAudios().remove(backgroundAudio);
		}
		if (ad != null) {
			ad.destroyAd();
		}
		AppTracker.closeSession(this.getApplicationContext(), true);
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// onCreate already assigns ad, so this branch is only a guard; each resume calls loadAd
		// again on the controller that onPause destroyed.
		if (ad == null) {
			ad = new AdController(this, Singleton.MY_LB_APP_AD_ID);
		}
		ad.loadAd();
		AppTracker.resume(this.getApplicationContext());
	}

	@Override
	public void onBackPressed() {
		goToMain();
	}
}
