/*
 * Options screen with toggles for music, sound effects and vibration, a reset with confirmation,
 * and a way back to the main menu, also taken on Back. Each toggle flips the shared flag, redraws
 * its icon, then calls the matching enable or disable helper from MainActivity, which writes the
 * same value again and gives feedback: music starts, a sample sound plays or the device buzzes.
 */
package com.jalrerio.android.brainytest2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

public class Opcion extends MainActivity {

	ImageView toggleMusic;
	ImageView toggleSFX;
	ImageView toggleVibration;

	ImageView imageBack;
	ImageView imageReset;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.opcion);
		// Fetches the vibrator up front.
		activateVibration();

		imageBack	= (ImageView) findViewById(R.id.option_button_back);
		imageBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					goToMain();
			}
		});
		imageReset	= (ImageView) findViewById(R.id.option_button_reset);
		imageReset.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reset runs only on "yes"; a second dialog then confirms it while this screen
				// stays open.
				AlertDialog.Builder b = new AlertDialog.Builder(Opcion.this);
				b.setIcon(android.R.drawable.ic_dialog_alert);
				b.setTitle(getString(R.string.option_reset_title_1));
				b.setMessage(getString(R.string.option_reset_message_1));
				b.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						resetScore();
						AlertDialog.Builder dialogConfirmation = new AlertDialog.Builder(Opcion.this);
						dialogConfirmation.setIcon(R.drawable.seek_thumb_normal);
						dialogConfirmation.setTitle(getString(R.string.option_reset_title_2));
						dialogConfirmation.setMessage(getString(R.string.option_reset_message_2));
						dialogConfirmation.setPositiveButton(android.R.string.ok, null);
						dialogConfirmation.show();
					}
				});
				b.setNegativeButton(android.R.string.no, null);
				b.show();
			}
		});
		
		toggleMusic = (ImageView) findViewById(R.id.option_toggle_music);
		toggleMusic.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Flipping before the redraw lets updateMusicImage read the new value.
				setMusicActive(!isMusicActive());
				updateMusicImage();

				if (isMusicActive()) {
					enableMusic();
				} else {
					disableMusic();
				}
			}
		});

		toggleSFX = (ImageView) findViewById(R.id.option_toggle_sfx);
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

		toggleVibration = (ImageView) findViewById(R.id.option_toggle_vibration);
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
		// Initial icons come from the stored flags.
		updateImages();
	}

	void updateImages() {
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
	/**
	 * Goes through goToMain, which restores the initial IQ and finishes this screen, instead of
	 * the default Back handling.
	 */
	@Override
	public void onBackPressed() {
		goToMain();
	}
}
