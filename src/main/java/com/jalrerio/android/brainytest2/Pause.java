/*
 * Pause screen with the same three toggles as the options screen, plus resume and main-menu
 * buttons. Resume just finishes and returns to the activity below. Main menu sets result 500 and
 * finishes; MainActivity.onActivityResult turns that code into goToMain, which only happens when
 * the caller started Pause for a result.
 */
package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

public class Pause extends MainActivity {

	ImageView toggleMusic;
	ImageView toggleSFX;
	ImageView toggleVibration;

	ImageView buttonResume;
	ImageView buttonMainMenu;

	TextView textPause;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pause);
		activateVibration();
		
		toggleMusic = (ImageView) findViewById(R.id.pause_toggle_music);
		toggleMusic.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setMusicActive(!isMusicActive());
				updateMusicImage();

				if (isMusicActive()) {
					enableMusic();
				} else {
					disableMusic();
				}
			}
		});

		toggleSFX = (ImageView) findViewById(R.id.pause_toggle_sfx);
		toggleSFX.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setSfxActive(!isSfxActive());
				updateSFXImage();

				if (isSfxActive()) {
					enableSFX();
				} else {
					disableSFX();
				}
			}
		});

		toggleVibration = (ImageView) findViewById(R.id.pause_toggle_vibration);
		toggleVibration.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setVibrationActive(!isVibrationActive());
				updateVibrationImage();
	
				if (isVibrationActive()) {
					enableVibration();
				} else {
					disableVibration();
				}
			}
		});

		buttonResume = (ImageView) findViewById(R.id.pause_botton_resume);
		buttonResume.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Finishing without setting a result leaves RESULT_CANCELED, so the caller's 500
				// check does not fire.
				finish();
			}
		});

		buttonMainMenu = (ImageView) findViewById(R.id.pause_botton_main_menu);
		buttonMainMenu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// When hosted inside a parent activity the result has to go on the parent;
				// otherwise it is set on this activity.
				if (getParent() == null)
					setResult(500);
				else
					getParent().setResult(500);
				finish();
			}
		});

		
		// Initial icons come from the stored flags.
		updateMusicImage();
		updateSFXImage();
		updateVibrationImage();
	}

	void updateMusicImage() {
		if (isMusicActive())
			toggleMusic.setImageResource(R.drawable.option_music_on);
		else
			toggleMusic.setImageResource(R.drawable.option_music_off);
	}

	void updateSFXImage() {
		if (isSfxActive())
			toggleSFX.setImageResource(R.drawable.option_sfx_on);
		else
			toggleSFX.setImageResource(R.drawable.option_sfx_off);
	}

	void updateVibrationImage() {
		if (isVibrationActive())
			toggleVibration.setImageResource(R.drawable.option_vibration_on);
		else
			toggleVibration
					.setImageResource(R.drawable.option_vibration_off);
	}
}
