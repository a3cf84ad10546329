/*
 * Runs when a level's time ends. It resets the current level to the last checkpoint, so the retry
 * button continues from there, then plays the fail sound once (it does not loop). The sound plays
 * on start, stops on pause, and is unregistered on destroy.
 */
package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class GameOver extends MainActivity {

	Media backgroundAudio;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_over);

		// The actual level is set to the last checkpoint only when that class appears in
		// getLevels. If it is not found, the actual level stays as it was. Main_New as the last
		// checkpoint means none has been reached, so play restarts at the first level.
		if (!(getLastCheckpoint() == Main_New.class)) {
			Class<?>[] levels = getLevels();
			for (int i = 0; i < levels.length; i++) {
				
				if (levels[i] == getLastCheckpoint()) {
					setActualLevel(levels[i]);
					break;
				}
			}
		} else {
			setActualLevel(getLevels()[0]);
		}

		ImageView button = (ImageView) findViewById(R.id.gameover_image_last_checkpoint);		
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToLastCheckPoint();
			}
		});

		backgroundAudio = playAudio(R.raw.sound_fail);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (backgroundAudio != null) {
			backgroundAudio.stop();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (backgroundAudio != null) {
			backgroundAudio.play();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (backgroundAudio != null) {
			getAudios().remove(backgroundAudio);
		}
	}

	@Override
	public void onBackPressed() {
		goToMain();
	}
}
