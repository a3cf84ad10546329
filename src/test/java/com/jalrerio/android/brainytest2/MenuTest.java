/*
 * Drives the main menu, options and pause screens under Robolectric and checks what each button
 * starts, what it writes into the Singleton returned by app(), and what the ad and share SDKs log.
 * Each test first sets the Singleton's IQ, level or edition flags, then opens a screen and clicks.
 * It then compares next(), a view's text or visibility, a started intent or a log line with the
 * expected value. toggles serves both the options and pause tests because their three switches
 * behave alike. pause leaves a level stopped with its request recorded, so a test can open Pause
 * and feed the result back.
 */
package com.jalrerio.android.brainytest2;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** Main menu, options and pause screens. */
public class MenuTest extends GameTest {

	/**
	 * Link the Facebook share must carry when forAmazon is off.
	 */
	static final String GOOGLE = "https://play.google.com/store/search?q=brainy%20test";
	/**
	 * Base store link; the app is expected to append 1 when sharing the score and 2 when offering
	 * the pro edition.
	 */
	static final String AMAZON = "http://www.amazon.com/gp/mas/dl/android?p=com.amazingelearning.android.brainytest";
	/**
	 * Package whose store page the id-less view found by onClickView opens.
	 */
	static final String STORE = "com.appsmobileguide.android.brainytest2";

	/**
	 * Joins every score field of the Singleton into one string, so a test can snapshot the whole
	 * state before an action and compare it after; classes appear by simple name, e.g. "0.0 0.0
	 * 0.0 Main_New Level1" after a reset.
	 */
	static String score() {
		Singleton s = app();
		return s.getActualIQ() + " " + s.getInitialIQ() + " " + s.getLastCheckPointIQ() + " "
				+ s.getLastCheckpoint().getSimpleName() + " " + s.getActualLevel().getSimpleName();
	}

	/**
	 * Depth-first search for the first view that has no id but has a click listener, which is how
	 * the store link is found since it can't be looked up by id; returns null when no view
	 * matches.
	 */
	static View onClickView(View v) {
		if (v.getId() == View.NO_ID && v.hasOnClickListeners())
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				// The first hit is returned at once, so earlier children win over later ones.
				View found = onClickView(((ViewGroup) v).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	@Test
	public void mainMenuShowsIQAdsAndEditionLabels() {
		// 3.14159 must show as 3.14, so the menu rounds to two decimals.
		app().setActualIQ(3.14159);
		Main_New m = open(Main_New.class);
		assertEquals("3.14", text(m, R.id.main_menu_iq_number));
		assertTrue(((ViewGroup) m.findViewById(R.id.adsLayout)).getChildAt(0) instanceof AdView);
		assertTrue(log("RevMob").contains("showFullscreen Main_New"));
		// Each row is fullVersion, withBuyPro, then the expected visibility of the pro label and
		// of the buy-pro frame and button; e.g. {1, 1, ...}: the full edition shows the label and
		// hides buy-pro even though withBuyPro is set.
		int[][] cases = { { 0, 1, INVISIBLE, VISIBLE }, { 0, 0, INVISIBLE, GONE }, { 1, 1, VISIBLE, GONE } };
		for (int[] c : cases) {
			app().fullVersion = c[0] == 1;
			app().withBuyPro = c[1] == 1;
			// The screen is reopened after each flag change, so visibility is read from a fresh
			// instance.
			m = open(Main_New.class);
			assertEquals(c[2], vis(m, R.id.main_menu_image_label_pro));
			assertEquals(c[3], vis(m, R.id.main_menu_frame_buy_pro));
			assertEquals(c[3], vis(m, R.id.main_menu_button_buy_pro));
		}
	}

	@Test
	public void playRestoresCheckPointIQAndOpensCurrentLevel() {
		app().setActualIQ(30);
		app().setLastCheckPointIQ(12.5);
		app().setActualLevel(Level10.class);
		Main_New m = open(Main_New.class);
		click(m, R.id.main_menu_button_play);
		assertEquals(Level10.class, next());
		// Play replaces the actual IQ 30 with the checkpoint IQ 12.5, so the level is replayed
		// from the last saved score.
		assertEquals(12.5, app().getActualIQ(), 0);
		assertTrue(m.isFinishing());
	}

	@Test
	public void optionsOpensOpcion() {
		click(open(Main_New.class), R.id.main_menu_button_options);
		assertEquals(Opcion.class, next());
	}

	@Test
	public void recommendUsMailsIQAndMarketURL() {
		app().forAmazon = true;
		app().setActualIQ(7.5);
		Main_New m = open(Main_New.class);
		click(m, R.id.main_menu_button_recommend_us);
		// The mail is wrapped in a chooser, and the send intent travels as its EXTRA_INTENT.
		Intent chooser = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(m.getString(R.string.recomment_us_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body is the three message parts around the IQ padded to two decimals (7.5 becomes
		// 7.50) and the store link with suffix 1.
		assertEquals(m.getString(R.string.recomment_us1) + "7.50" + m.getString(R.string.recomment_us2)
				+ AMAZON + "1" + m.getString(R.string.recomment_us3), mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void facebookSharesIQAndIsHiddenForAmazon() {
		app().setActualIQ(3.25);
		Main_New m = open(Main_New.class);
		assertEquals(VISIBLE, vis(m, R.id.main_menu_button_facebook));
		click(m, R.id.main_menu_button_facebook);
		String fb = log("Facebook");
		// The log holds the dialog call with its Bundle; with forAmazon off, the link is the
		// GOOGLE search.
		assertTrue(fb, fb.contains("dialog feed") && fb.contains("caption=Can you beat me?, my score is 3.25")
				&& fb.contains("name=" + m.getString(R.string.app_name)) && fb.contains("link=" + GOOGLE));
		// The same edition flag that switches the links hides the Facebook button, checked on a
		// reopened menu.
		app().forAmazon = true;
		assertEquals(GONE, vis(open(Main_New.class), R.id.main_menu_button_facebook));
	}

	@Test
	public void twitterSharesIQAndMarketURL() {
		app().forAmazon = true;
		app().setActualIQ(12.5);
		click(open(Main_New.class), R.id.main_menu_button_twitter);
		// Unlike the mail body, the tweet keeps 12.5 without padding it to two decimals.
		assertView("http://twitter.com/share?text=Can you beat me?, my score is 12.5 at&url=" + AMAZON + "1");
	}

	@Test
	public void buyProOpensProURL() {
		app().forAmazon = true;
		click(open(Main_New.class), R.id.main_menu_button_buy_pro);
		assertView(AMAZON + "2");
	}

	@Test
	public void storeLinkOpensMarketOrElseTheWebPage() {
		View more = onClickView(open(Main_New.class).getWindow().getDecorView());
		more.performClick();
		// The first click opens the market: link, recorded even though nothing handles it.
		assertView("market://details?id=" + STORE);
		// From here on, Robolectric throws ActivityNotFoundException for any intent nothing
		// resolves, so the market link fails and the app must fall back to the web page.
		shadowOf(app()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + STORE));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// A browser entry is registered for exactly the web intent, so only the fallback resolves.
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(web, browser);
		more.performClick();
		assertView(web.getDataString());
	}

	/** Each toggle flips its setting and image; on, it plays, starts the music or buzzes. */
	static void toggles(Activity a, int music, int sfx, int vib) {
		// The music is held before toggling, to check later that it was released and replaced.
		Media bg = app().getBackgroundMusic();
		assertTrue(playing(bg, R.raw.sound_background));
		// Rows are view id, image when on, image when off; every setting is on at the start.
		int[][] ids = { { music, R.drawable.option_music_on, R.drawable.option_music_off },
				{ sfx, R.drawable.option_sfx_on, R.drawable.option_sfx_off },
				{ vib, R.drawable.option_vibration_on, R.drawable.option_vibration_off } };
		for (int[] t : ids) {
			assertEquals(t[1], drawableOf(a, t[0]));
			// The audio count taken before the off click must match after it, so turning a setting
			// off starts no sound.
			int sounds = app().getAudios().size();
			click(a, t[0]);
			assertEquals(t[2], drawableOf(a, t[0]));
			assertEquals(sounds, app().getAudios().size());
			click(a, t[0]);
			assertEquals(t[1], drawableOf(a, t[0]));
		}
		// After two clicks each, all three are on again: the old track is released, a new one
		// plays, sfx on played sound_next_level last, and vibration on buzzed for 200 ms.
		assertTrue(app().isMusicActive() && app().isSfxActive() && app().isVibrationActive());
		assertNull(bg.getMedia());
		assertTrue(playing(app().getBackgroundMusic(), R.raw.sound_background));
		assertTrue(playing(app().getAudios().lastElement(), R.raw.sound_next_level));
		assertEquals(200, shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		// A third click on each turns all three off and releases the music's media.
		click(a, music);
		click(a, sfx);
		click(a, vib);
		assertFalse(app().isMusicActive() || app().isSfxActive() || app().isVibrationActive());
		assertNull(app().getBackgroundMusic().getMedia());
	}

	@Test
	public void optionsTogglesFlipSettingsAndImages() {
		toggles(open(Opcion.class), R.id.option_toggle_music, R.id.option_toggle_sfx, R.id.option_toggle_vibration);
	}

	@Test
	public void resetAsksThenClearsScoreOnlyOnYes() {
		app().setActualIQ(50);
		app().setInitialIQ(40);
		app().setLastCheckPointIQ(30);
		app().setLastCheckpoint(CheckPoint4.class);
		app().setActualLevel(Level26.class);
		// Snapshot of all score fields, to prove that No changes nothing.
		String before = score();
		Opcion o = open(Opcion.class);
		click(o, R.id.option_button_reset);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(before, score());
		click(o, R.id.option_button_reset);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(o.getString(R.string.option_reset_message_1), shadowOf(ask).getMessage());
		// Yes resets the IQs to 0, the checkpoint to Main_New and the level to Level1.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals("0.0 0.0 0.0 Main_New Level1", score());
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		// A second dialog, not the first one reused, reports that the reset is done.
		assertNotSame(ask, done);
		assertEquals(o.getString(R.string.option_reset_message_2), shadowOf(done).getMessage());
	}

	@Test
	public void optionsBackButtonAndKeyGoToMenuWithStartIQ() {
		app().setInitialIQ(5);
		// Pass 0 uses the on-screen back button and pass 1 the Back key; both must go to the menu
		// with IQ 9 replaced by the initial 5.
		for (int i = 0; i < 2; i++) {
			app().setActualIQ(9);
			Opcion o = open(Opcion.class);
			if (i == 0)
				click(o, R.id.option_button_back);
			else
				o.onBackPressed();
			assertEquals(Main_New.class, next());
			assertEquals(5, app().getActualIQ(), 0);
			assertTrue(o.isFinishing());
		}
	}

	@Test
	public void pauseTogglesFlipSettingsAndImages() {
		toggles(open(Pause.class), R.id.pause_toggle_music, R.id.pause_toggle_sfx, R.id.pause_toggle_vibration);
	}

	/** Opens a level, taps its pause button and stops it, as Android does under a full screen. */
	static IntentForResult pause(ActivityController<? extends Level> c) {
		click(c.get(), R.id.level_show_pause);
		// The pause button starts Pause for a result, and the recorded request is returned so a
		// test can open Pause with its intent and answer the level.
		IntentForResult r = shadowOf(c.get()).getNextStartedActivityForResult();
		assertEquals(Pause.class.getName(), r.intent.getComponent().getClassName());
		c.pause().stop();
		return r;
	}

	@Test
	public void pauseResumeFinishesAndLevelClockGoesOn() {
		ActivityController<Level1> c = launch(Level1.class);
		Pause p = open(Pause.class, pause(c).intent);
		click(p, R.id.pause_botton_resume);
		assertTrue(p.isFinishing());
		// The value is read while the level is stopped; after restart and resume it must drop
		// below that within 3000 ms.
		int left = c.get().progress;
		c.restart().resume();
		assertTrue(waitFor(3000, () -> c.get().progress < left));
	}

	@Test
	public void pauseMainMenuEndsLevelWithStartIQ() {
		app().setInitialIQ(4);
		ActivityController<Level1> c = launch(Level1.class);
		IntentForResult r = pause(c);
		Pause p = open(Pause.class, r.intent);
		click(p, R.id.pause_botton_main_menu);
		// Main menu answers the level with result code 500 and finishes.
		assertEquals(500, shadowOf(p).getResultCode());
		assertTrue(p.isFinishing());
		// receiveResult hands the 500 to the level, which must then start the menu, restore IQ 4
		// and finish.
		shadowOf(c.get()).receiveResult(r.intent, 500, null);
		idle(0);
		assertEquals(Main_New.class, next());
		assertEquals(4, app().getActualIQ(), 0);
		assertTrue(c.get().isFinishing());
	}
}
