/*
 * Holds the game's shared state for as long as the application object lives: the music, effects
 * and vibration switches, three IQ scores, the last checkpoint and current level, a tablet flag, a
 * shared list of Media, and a social client and background music that are built only when first
 * needed. levels() builds the level order twice, and the two copies differ only in the screen that
 * follows Level48. getLevels chooses between them by fullVersion each time it is called.
 */
package com.jalrerio.android.brainytest2;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;

import com.facebook.android.Facebook;

import java.util.Vector;

/**
 * The application object. Settings, scores and the level lists live here, in memory only, so they
 * survive each screen's finish().
 */
public class Singleton extends Application {

	public static final String MY_LB_APP_AD_ID = "YOUR_LEADBOLT_APP_AD_ID";

	public static final String APPFIREWORKS_API_KEY = "YOUR_APPFIREWORKS_API_KEY";

	/**
	 * Private and read only by getFacebook, when the client is first built.
	 */
	private static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";

	// Edition flags. This is the lite edition: buying the full one is the store's business.
	boolean fullVersion = false;
	/**
	 * Like fullVersion, these four have getters but no setters; being package-private, they can
	 * still be assigned directly by any class in this package.
	 */
	boolean forAmazon = false;
	boolean withBuyPro = true;
	boolean withHeyzap = false;
	boolean withPontiflex = false;

	private boolean musicActive = true;
	private boolean sfxActive = true;
	private boolean vibrationActive = true;

	/**
	 * The setters store whatever they are given; nothing here clamps the scores or keeps them
	 * consistent with one another.
	 */
	private double lastCheckPointIQ = 0;
	private double initialIQ = 0;
	private double actualIQ = 0;
	/**
	 * A game starts with the main menu as its checkpoint and with no current level until
	 * setActualLevel is called.
	 */
	private Class<?> lastCheckpoint = Main_New.class;
	private Class<?> actualLevel = null;

	private boolean tablet = false;
	private Facebook facebook;
	private Media backgroundMusic;
	/**
	 * Final, and getAudios returns this same Vector, so every caller adds to and reads one shared
	 * list.
	 */
	private final Vector<Media> audios = new Vector<Media>();

	/**
	 * Built once per application object; the two arrays share their first 44 entries and differ
	 * only in the 45th.
	 */
	private final Class<?>[] liteVersionLevels = levels(EndGame.class);
	private final Class<?>[] fullVersionLevels = levels(ComingSoon.class);

	/**
	 * Every checkpoint stands before the level its number leads to; the last entry is the screen
	 * shown after Level48.
	 */
	private static Class<?>[] levels(Class<?> last) {
		// A new array on each call keeps the two edition lists independent, so changing a slot in
		// one leaves the other intact.
		return new Class<?>[] { Level1.class, Level3.class, Level4.class, CheckPoint1.class,
				Level10.class, CheckPoint2.class, Level11.class, Level12.class, Level13.class,
				Level14.class, Level15.class, CheckPoint3.class, Level16.class, Level17.class,
				CheckPoint4.class, Level25.class, CheckPoint5.class, Level26.class, Level27.class,
				Level28.class, Level29.class, Level30.class, CheckPoint6.class, Level31.class,
				Level32.class, Level33.class, Level34.class, Level35.class, CheckPoint7.class,
				Level36.class, Level37.class, Level38.class, Level39.class, Level40.class,
				CheckPoint8.class, Level41.class, Level42.class, Level43.class, Level44.class,
				Level45.class, CheckPoint9.class, Level46.class, Level47.class, Level48.class, last };
	}

	public boolean isFullVersion() {
		return fullVersion;
	}

	public boolean isForAmazon() {
		return forAmazon;
	}

	public boolean isWithBuyPro() {
		return withBuyPro;
	}

	public boolean isWithHeyzap() {
		return withHeyzap;
	}

	public boolean isWithPontiflex() {
		return withPontiflex;
	}

	public boolean isMusicActive() {
		return musicActive;
	}

	public void setMusicActive(boolean musicActive) {
		this.musicActive = musicActive;
	}

	public boolean isSfxActive() {
		return sfxActive;
	}

	public void setSfxActive(boolean sfxActive) {
		this.sfxActive = sfxActive;
	}

	public boolean isVibrationActive() {
		return vibrationActive;
	}

	public void setVibrationActive(boolean vibrationActive) {
		this.vibrationActive = vibrationActive;
	}

	public double getLastCheckPointIQ() {
		return lastCheckPointIQ;
	}

	public void setLastCheckPointIQ(double lastCheckPointIQ) {
		this.lastCheckPointIQ = lastCheckPointIQ;
	}

	public double getInitialIQ() {
		return initialIQ;
	}

	public void setInitialIQ(double initialIQ) {
		this.initialIQ = initialIQ;
	}

	public double getActualIQ() {
		return actualIQ;
	}

	public void setActualIQ(double actualIQ) {
		this.actualIQ = actualIQ;
	}

	public Class<?> getLastCheckpoint() {
		return lastCheckpoint;
	}

	public void setLastCheckpoint(Class<?> lastCheckpoint) {
		this.lastCheckpoint = lastCheckpoint;
	}

	public Class<?> getActualLevel() {
		return actualLevel;
	}

	public void setActualLevel(Class<?> actualLevel) {
		this.actualLevel = actualLevel;
	}

	public Class<?>[] getLiteVersionLevels() {
		return liteVersionLevels;
	}

	public Class<?>[] getFullVersionLevels() {
		return fullVersionLevels;
	}

	public Class<?>[] getLevels() {
		// Read on every call, so changing fullVersion switches lists at once: with false the game
		// ends at EndGame, with true at ComingSoon.
		return isFullVersion() ? fullVersionLevels : liteVersionLevels;
	}

	public Vector<Media> getAudios() {
		return audios;
	}

	/**
	 * A large or extra-large screen counts as a tablet.
	 */
	public void setTablet(Context c) {
		// The mask keeps only the size bits of screenLayout. For example, a normal screen (2)
		// leaves tablet false, while large (3) or xlarge (4) sets it true. Until this method runs,
		// isTablet returns false.
		int size = c.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		tablet = size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public boolean isTablet() {
		return tablet;
	}

	public Typeface getTf() {
		return Typeface.DEFAULT_BOLD;
	}

	public Facebook getFacebook() {
		// Built on the first call and reused by every later one.
		if (facebook == null)
			facebook = new Facebook(FACEBOOK_APP_ID);
		return facebook;
	}

	public Media getBackgroundMusic() {
		return backgroundMusic;
	}

	/**
	 * While music is on, plays the looping background music. A stopped Media is spent, so a new
	 * one is made after each stop.
	 */
	public void playMusic() {
		// With music off this returns without touching an existing player, so it never stops music
		// that is already playing.
		if (!musicActive)
			return;
		if (backgroundMusic == null || backgroundMusic.getMedia() == null) {
			backgroundMusic = new Media(R.raw.sound_background, this);
			backgroundMusic.setLooping(true);
		}
		backgroundMusic.play();
	}
}
