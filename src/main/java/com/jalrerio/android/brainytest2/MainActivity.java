/*
 * Base activity that every screen extends. Nearly every accessor casts getApplication() to
 * Singleton and forwards to it, so the score (initial, actual and checkpoint IQ), the current
 * level and the music, sound and vibration switches are shared across all activities. Navigation
 * goes through goTo, which copies the actual IQ into the initial IQ, starts the target activity
 * and finishes the current one. onCreate marks the background music pausable, onStart calls
 * playMusic and onPause stops it, while goTo clears pausable just before leaving. Facebook sharing
 * authorizes lazily, and onActivityResult hands results to the SDK and turns result code 500 from
 * Pause into a return to the main menu.
 */
package com.jalrerio.android.brainytest2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Vibrator;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;

import java.util.Vector;

public class MainActivity extends Activity {
	/**
	 * Set by shareIQFacebook on the first share from this activity and reused afterwards;
	 * onActivityResult forwards results to it only once it is non-null.
	 */
	private Facebook facebook;
	/**
	 * Stays null until activateVibration runs, which is why vibrate calls that first.
	 */
	private Vibrator vibrator;

	public Vector<Media> getAudios() {
		return ((Singleton) getApplication()).getAudios();
	}

	/**
	 * Fetches the system vibrator at most once per activity instance; later calls keep the cached
	 * reference.
	 */
	protected void activateVibration() {
		if (vibrator == null)
			this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	}

	protected boolean isWithHeyzap() {
		return ((Singleton) getApplication()).isWithHeyzap();
	}

	protected boolean isWithBuyPro() {
		return ((Singleton) getApplication()).isWithBuyPro();
	}

	protected boolean isWithPontiflex() {
		return ((Singleton) getApplication()).isWithPontiflex();
	}

	/**
	 * Starts authorization on the shared instance and returns it at once without waiting for the
	 * dialog; all four callbacks are empty, so the login outcome only reaches the SDK through
	 * authorizeCallback in onActivityResult.
	 */
	private Facebook getFacebook() {
		Facebook facebook = ((Singleton) getApplication()).getFacebook();
		facebook.authorize(this, new DialogListener() {
			@Override
			public void onFacebookError(FacebookError e) {
			}

			@Override
			public void onError(DialogError e) {
			}

			@Override
			public void onComplete(Bundle values) {
			}

			@Override
			public void onCancel() {
			}
		});
		return facebook;
	}

	public Typeface getTf() {
		return ((Singleton) getApplication()).getTf();
	}

	public boolean isFullVersion() {
		return ((Singleton) getApplication()).isFullVersion();
	}

	public boolean isForAmazon() {
		return ((Singleton) getApplication()).isForAmazon();
	}

	public Class<?>[] getLevels() {
		return ((Singleton) getApplication()).getLevels();
	}

	/**
	 * Full edition links to the pro listing, lite to the lite listing; each of those then branches
	 * on isForAmazon.
	 */
	protected String getMarketURL() {
		return isFullVersion() ? getVersionProURL() : getVersionLiteURL();
	}

	protected String getVersionLiteURL() {
		return this.isForAmazon() ? "http://www.amazon.com/gp/mas/dl/android?p=com.amazingelearning.android.brainytest1" : "https://play.google.com/store/search?q=brainy%20test";
	}

	protected String getVersionProURL() {
		return this.isForAmazon() ? "http://www.amazon.com/gp/mas/dl/android?p=com.amazingelearning.android.brainytest2" : "https://play.google.com/store/search?q=brainy%20test";
	}

	/**
	 * Builds a feed dialog from the actual IQ at two decimals (112.5 becomes "112.50"), the app
	 * name and the link from getMarketURL. Authorization runs only on the first share from this
	 * activity.
	 */
	protected void shareIQFacebook() {
		if (this.facebook == null) {
			this.facebook = getFacebook();
		}
		Bundle params = new Bundle();
		params.putString("caption", "Can you beat me?, my score is "
				+ String.format("%.2f", getActualIQ()));
		params.putString("name", getString(R.string.app_name));
		params.putString("link", getMarketURL());
		facebook.dialog(MainActivity.this, "feed", params,
				new DialogListener() {
					@Override
					public void onComplete(Bundle values) {
					}

					@Override
					public void onFacebookError(FacebookError e) {
					}

					@Override
					public void onError(DialogError e) {
					}

					@Override
					public void onCancel() {
					}
				});
	}

	/**
	 * Does nothing while vibration is switched off; otherwise fetches the vibrator first, since
	 * the field starts null.
	 */
	protected void vibrate(long duration) {
		if (this.isVibrationActive()) {
			activateVibration();
			this.vibrator.vibrate(duration);
		}
	}

	public boolean isMusicActive() {
		return ((Singleton) getApplication()).isMusicActive();
	}

	public void setMusicActive(boolean musicActive) {
		((Singleton) getApplication()).setMusicActive(musicActive);
	}

	public boolean isSfxActive() {
		return ((Singleton) getApplication()).isSfxActive();
	}

	public void setSfxActive(boolean sfxActive) {
		((Singleton) getApplication()).setSfxActive(sfxActive);
	}

	public boolean isVibrationActive() {
		return ((Singleton) getApplication()).isVibrationActive();
	}

	public void setVibrationActive(boolean vibrationActive) {
		((Singleton) getApplication()).setVibrationActive(vibrationActive);
	}

	public Class<?>[] getLiteVersionLevels() {
		return ((Singleton) getApplication()).getLiteVersionLevels();
	}

	public Class<?>[] getFullVersionLevels() {
		return ((Singleton) getApplication()).getFullVersionLevels();
	}

	/**
	 * Falls back to the first entry of getLevels when no level is stored or when the stored one is
	 * the main menu class, so play never resumes into the menu. The fallback is written back to
	 * the shared state before it is returned.
	 */
	protected Class<?> getActualLevel() {
		if (((Singleton) getApplication()).getActualLevel() == null)
			((Singleton) getApplication()).setActualLevel(this.getLevels()[0]);
		else if (((Singleton) getApplication()).getActualLevel() == Main_New.class)
			((Singleton) getApplication()).setActualLevel(this.getLevels()[0]);
		return ((Singleton) getApplication()).getActualLevel();
	}

	public double getLastCheckPointIQ() {
		return ((Singleton) getApplication()).getLastCheckPointIQ();
	}

	public void setLastCheckPointIQ(double aLastCheckPointIQ) {
		((Singleton) getApplication()).setLastCheckPointIQ(aLastCheckPointIQ);
	}

	public double getInitialIQ() {
		return ((Singleton) getApplication()).getInitialIQ();
	}

	public void setInitialIQ(double aInitialIQ) {
		((Singleton) getApplication()).setInitialIQ(aInitialIQ);
	}

	public double getActualIQ() {
		return ((Singleton) getApplication()).getActualIQ();
	}

	public void setActualIQ(double aActualIQ) {
		((Singleton) getApplication()).setActualIQ(aActualIQ);
	}

	public Class<?> getLastCheckpoint() {
		return ((Singleton) getApplication()).getLastCheckpoint();
	}

	public void setLastCheckpoint(Class<?> aLastCheckPointLevel) {
		((Singleton) getApplication()).setLastCheckpoint(aLastCheckPointLevel);
	}

	public void setTablet(Context c) {
		((Singleton) getApplication()).setTablet(c);
	}

	public boolean isTablet() {
		return ((Singleton) getApplication()).isTablet();
	}

	public void setActualLevel(Class<?> aActualLevel) {
		((Singleton) getApplication()).setActualLevel(aActualLevel);
	}

	public Media getBackgroundMusic() {
		return ((Singleton) getApplication()).getBackgroundMusic();
	}

	/**
	 * Finds this activity's class in getLevels and returns the entry after it. On the last entry,
	 * or when the class is not in the list, nextLevel stays null and the first level is used: with
	 * three levels, leaving index 2 wraps to index 0.
	 */
	Class<?> getNextLevel() {
		Class<?> nextLevel = null;
		Class<?>[] levels = this.getLevels();
		for (int i = 0; i < levels.length; i++) {
			if (levels[i].equals(this.getClass())) {
				// Last entry: stop searching and let the fallback below pick the first level.
				if (i + 1 == levels.length)
					break;
				else
					nextLevel = levels[i + 1];
				break;
			}
		}
		if (nextLevel == null)
			// Se viene de la última pantalla, entonces SIEMPRE debe retornar a
			// la primera siguiente
			nextLevel = levels[0];
		return nextLevel;
	}

	/**
	 * Zeroes all three IQ values, puts the checkpoint back on the main menu class and sets the
	 * current level to the first level of the set that matches the edition.
	 */
	protected void resetScore() {
		setLastCheckPointIQ(0);
		setInitialIQ(0);
		setActualIQ(0);
		setLastCheckpoint(Main_New.class);
		if (this.isFullVersion())
			setActualLevel(this.getFullVersionLevels()[0]);
		else
			setActualLevel(this.getLiteVersionLevels()[0]);
	}

	protected void playMusic( ) {
		((Singleton) getApplication()).playMusic();			
	}

	/**
	 * Returns null when sound effects are off, so callers must allow for that. Each playing Media
	 * stays in the shared audio list until its completion listener removes it and releases the
	 * player.
	 */
	protected Media playAudio(int audio) {
		Media playable = null;
		if (this.isSfxActive()) {
			playable = new Media(audio, this);
			final Media audio2 = playable;
			// This replaces the listener Media installs in its constructor, so it has to call stop
			// itself as well as remove the entry.
			audio2.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					getAudios().remove(audio2);
					audio2.stop();
				}
			});
			getAudios().add(playable);
			playable.play();
		}
		return playable;
	}

	/**
	 * The flag is cleared before stopping, so the shared state reflects the switch.
	 */
	protected void disableMusic() {
		setMusicActive(false);
		getBackgroundMusic().stop();
	}

	protected void enableMusic() {
		setMusicActive(true);
		playMusic();
	}

	protected void disableSFX() {
		setSfxActive(false);
	}

	/**
	 * The flag is set before playAudio checks it, which lets the sample sound play as feedback.
	 */
	protected void enableSFX() {
		setSfxActive(true);
		playAudio(R.raw.sound_next_level);
	}

	protected void disableVibration() {
		setVibrationActive(false);
	}

	/**
	 * The flag is set before vibrate checks it, so the 200 ms test buzz goes through.
	 */
	protected void enableVibration() {
		setVibrationActive(true);
		activateVibration();
		vibrate(200);
	}

	/**
	 * goTo will then copy this restored IQ into the initial IQ of the checkpoint screen.
	 */
	protected void goToLastCheckPoint() {
		setActualIQ(getLastCheckPointIQ());
		setActualLevel(getLastCheckpoint());
		goTo(getLastCheckpoint());
	}

	/**
	 * The initial IQ is the value goTo stored on entering this screen, so points gained here are
	 * dropped before going to the menu.
	 */
	protected void goToMain() {
		setActualIQ(getInitialIQ());
		goTo(Main_New.class);
	}

	protected void goToOptions() {
		goTo(Opcion.class);
	}

	/**
	 * Clearing pausable makes Media.pause do nothing during the switch, and the next screen's
	 * onCreate sets it back. Storing the actual IQ as the initial IQ gives goToMain its rollback
	 * value, and finish keeps Back from returning here.
	 */
	protected void goTo(Class<?> clase) {
		if (this.getBackgroundMusic() != null)
			this.getBackgroundMusic().setPausable(false);
		Intent intent = new Intent(getBaseContext(), clase);
		setInitialIQ(getActualIQ());
		startActivity(intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (this.facebook != null)
			this.facebook.authorizeCallback(requestCode, resultCode, data);
		// 500 is the result Pause sets from its main menu button.
		if (resultCode == 500) {
			goToMain();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(getLocalClassName());
		// Undoes the pausable flag that goTo cleared on the way out.
		if (this.getBackgroundMusic() != null)
			this.getBackgroundMusic().setPausable(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		playMusic();
	}

	/**
	 * Media.stop also releases the player; onStart calls playMusic again when the activity
	 * returns.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		//detenemos musica cuando no se está viendo el menu
		if (this.getBackgroundMusic() != null)
			if (this.getBackgroundMusic().getMedia() != null) {
				this.getBackgroundMusic().stop();
		}
	}
}
