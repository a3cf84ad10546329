/*
 * Opens the checkpoint, game-over, end, coming-soon and level screens and checks where each sends
 * the player. It also checks what each screen writes into the Singleton's IQ and level fields,
 * which ads and share buttons it shows for the edition flags, and which music it plays. Each test
 * sets Singleton state, opens or launches a screen, acts on it, then compares next(), view values
 * or SDK log lines. The last test reads the lite and full level arrays directly and checks how
 * getNextLevel and getActualLevel walk them.
 */
package com.jalrerio.android.brainytest2;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static com.jalrerio.android.brainytest2.MenuTest.AMAZON;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.revmob.ads.banner.RevMobBanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Checkpoints, game over, the two end screens, the boot receiver, music and the level lists. */
public class ScreensTest extends GameTest {

	@Test
	public void checkPointShowsRecordsPlaysAndPlacesAds() {
		// 41.256 must show as 41.26, while the checkpoint IQ is saved unrounded; merely opening
		// CheckPoint4 records it as the last checkpoint.
		app().setActualIQ(41.256);
		CheckPoint4 c = open(CheckPoint4.class);
		assertEquals("41.26", text(c, R.id.check_point_actualIQ));
		assertSame(CheckPoint4.class, app().getLastCheckpoint());
		assertEquals(41.256, app().getLastCheckPointIQ(), 0);
		// The checkpoint loops its own track in backgroundAudio.
		assertTrue(playing(c.backgroundAudio, R.raw.sound_checkpoint) && c.backgroundAudio.getMedia().isLooping());
		assertTrue(((ViewGroup) c.findViewById(R.id.banner)).getChildAt(0) instanceof RevMobBanner);
		assertTrue(log("AdController").contains("loadAd " + Singleton.MY_LB_APP_AD_ID));
		assertTrue(log("AppTracker").contains("startSession " + Singleton.APPFIREWORKS_API_KEY));
		// With default flags, Facebook is shown and Heyzap hidden; the edition test below flips
		// both.
		assertEquals(VISIBLE, vis(c, R.id.checkpoint_button_facebook));
		assertEquals(GONE, vis(c, R.id.checkpoint_button_heyzap));
		click(c, R.id.checkpoint_button_facebook);
		assertTrue(log("Facebook").contains("caption=Can you beat me?, my score is 41.26"));
		click(c, R.id.checkpoint_button_continue);
		assertEquals(Level25.class, next());
	}

	@Test
	public void everyCheckPointContinuesToTheLevelAfterIt() {
		// Walks the lite list; each checkpoint's next level must be the entry right after it.
		// levels[i + 1] relies on no checkpoint being last, which holds since the list ends with
		// EndGame.
		Class<?>[] levels = app().getLevels();
		List<Class<?>> after = new ArrayList<>();
		for (int i = 0; i < levels.length; i++)
			if (CheckPoint.class.isAssignableFrom(levels[i])) {
				CheckPoint c = open(levels[i].asSubclass(CheckPoint.class));
				assertSame(levels[i + 1], c.getNextLevelClass());
				click(c, R.id.checkpoint_button_continue);
				assertSame(levels[i + 1], next());
				after.add(levels[i + 1]);
			}
		// Nine checkpoints, so exactly these nine levels follow one.
		assertEquals(Arrays.asList(Level10.class, Level11.class, Level16.class, Level25.class, Level26.class,
				Level31.class, Level36.class, Level41.class, Level46.class), after);
	}

	@Test
	public void checkPointEditionFlagsAndBackToMenu() {
		app().forAmazon = true;
		app().withHeyzap = true;
		app().setInitialIQ(3);
		app().setActualIQ(8);
		CheckPoint1 c = open(CheckPoint1.class);
		assertEquals(GONE, vis(c, R.id.checkpoint_button_facebook));
		assertEquals(VISIBLE, vis(c, R.id.checkpoint_button_heyzap));
		// Back goes to the menu and restores the initial IQ 3 in place of 8.
		c.onBackPressed();
		assertEquals(Main_New.class, next());
		assertEquals(3, app().getActualIQ(), 0);
	}

	@Test
	public void levelGameOverSendsPlayBackToLastCheckPoint() {
		app().setLastCheckpoint(CheckPoint4.class);
		app().setLastCheckPointIQ(30);
		ActivityController<Level26> level = launch(Level26.class);
		// The level is paused and stopped before goToGameOver is called on it.
		level.pause().stop();
		level.get().goToGameOver();
		assertEquals(GameOver.class, next());
		GameOver g = open(GameOver.class);
		assertTrue(playing(g.backgroundAudio, R.raw.sound_fail));
		// Opening GameOver rewinds the actual level to the last checkpoint, so retry opens
		// CheckPoint4 with IQ 30.
		assertSame(CheckPoint4.class, app().getActualLevel());
		click(g, R.id.gameover_image_last_checkpoint);
		assertEquals(CheckPoint4.class, next());
		assertEquals(30, app().getActualIQ(), 0);
	}

	@Test
	public void gameOverWithoutCheckPointRestartsAtFirstLevelAndBackGoesToMenu() {
		app().setActualLevel(Level26.class);
		app().setActualIQ(9);
		GameOver g = open(GameOver.class);
		// With no checkpoint set, GameOver rewinds to Level1, and retry goes to the menu with IQ
		// 0.
		assertSame(Level1.class, app().getActualLevel());
		click(g, R.id.gameover_image_last_checkpoint);
		assertEquals(Main_New.class, next());
		assertEquals(0, app().getActualIQ(), 0);
		app().setInitialIQ(2);
		open(GameOver.class).onBackPressed();
		assertEquals(Main_New.class, next());
		assertEquals(2, app().getActualIQ(), 0);
	}

	@Test
	public void endGameOffersFullVersionInLiteWithBuyPro() {
		app().forAmazon = true;
		app().setActualIQ(87.456);
		EndGame e = open(EndGame.class);
		// 87.456 is shown as 87.46 after the label.
		assertEquals("Your IQ: 87.46", text(e, R.id.end_game_text_iq));
		assertEquals("Congratulations!", text(e, R.id.end_game_title));
		assertTrue(text(e, R.id.end_game_text_message).contains("Try the full version"));
		assertEquals(VISIBLE, vis(e, R.id.end_game_buy_pro));
		click(e, R.id.end_game_buy_pro);
		assertView(AMAZON + "2");
	}

	@Test
	public void endGameCongratulatesOtherwiseAndBackGoesToMenu() {
		app().setInitialIQ(6);
		// Both flags true and both false must show the plain title and keep buy-pro invisible.
		for (boolean full : new boolean[] { true, false }) {
			app().fullVersion = full;
			app().withBuyPro = full;
			EndGame e = open(EndGame.class);
			assertEquals("Wohooooooo!", text(e, R.id.end_game_title));
			assertEquals(INVISIBLE, vis(e, R.id.end_game_buy_pro));
		}
		app().setActualIQ(50);
		click(open(EndGame.class), R.id.end_game_button_back);
		assertEquals(Main_New.class, next());
		assertEquals(6, app().getActualIQ(), 0);
	}

	@Test
	public void comingSoonSlidesMessageThenShowsButtons() {
		app().fullVersion = true;
		app().forAmazon = true;
		// Only created and started, so the message's start position can be checked before resume
		// begins the slide.
		ActivityController<ComingSoon> c = build(ComingSoon.class, new Intent(app(), ComingSoon.class)).create().start();
		ComingSoon s = c.get();
		FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) s.imageMessage.getLayoutParams();
		// Before resume the message sits offset by a negative bottom margin and the menu button is
		// invisible.
		assertTrue(p.bottomMargin < 0 && vis(s, R.id.coming_soon_button_main_menu) == INVISIBLE);
		c.resume().visible();
		// Within 5000 ms both buttons must appear, and the margins then read 0.
		assertTrue(waitFor(5000, () -> vis(s, R.id.coming_soon_button_main_menu) == VISIBLE
				&& vis(s, R.id.coming_soon_button_rate_us) == VISIBLE));
		assertEquals(0, p.topMargin);
		assertEquals(0, p.bottomMargin);
		click(s, R.id.coming_soon_button_rate_us);
		assertView(AMAZON + "2");
		click(s, R.id.coming_soon_button_main_menu);
		assertEquals(Main_New.class, next());
	}

	@Test
	public void comingSoonBackOpensLastCheckPoint() {
		app().fullVersion = true;
		app().setLastCheckpoint(CheckPoint9.class);
		app().setLastCheckPointIQ(77);
		app().setActualIQ(90);
		// Back opens the last checkpoint, restores its IQ 77 in place of 90 and makes it the
		// actual level.
		open(ComingSoon.class).onBackPressed();
		assertEquals(CheckPoint9.class, next());
		assertEquals(77, app().getActualIQ(), 0);
		assertSame(CheckPoint9.class, app().getActualLevel());
	}

	@Test
	public void bootBroadcastLoadsReEngagementAd() {
		// A boot broadcast must reach the app and make it load the re-engagement ad.
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle(0);
		assertTrue(log("AdController").contains("loadReEngagement YOUR_LEADBOLT_REENGAGEMENT_ID"));
	}

	@Test
	public void screensPlayMusicWhileOnAndStopItWhenPaused() {
		// Every screen kind shares the Singleton's background track: launching starts it looping,
		// and pausing releases its media.
		for (Class<? extends MainActivity> screen : Arrays.asList(Main_New.class, Level1.class,
				CheckPoint1.class, GameOver.class, EndGame.class, ComingSoon.class)) {
			ActivityController<? extends MainActivity> c = launch(screen);
			Media music = app().getBackgroundMusic();
			assertTrue(screen.getName(), playing(music, R.raw.sound_background) && music.getMedia().isLooping());
			c.pause();
			assertNull(screen.getName(), music.getMedia());
		}
		// With music off, launching the menu starts no track.
		app().setMusicActive(false);
		launch(Main_New.class);
		assertNull(app().getBackgroundMusic().getMedia());
	}

	@Test
	public void levelListsEndByEditionAndNextLevelWraps() {
		Singleton a = app();
		// Both arrays have the same length and differ only in the last entry: EndGame for lite,
		// ComingSoon for full.
		Class<?>[] lite = a.getLevels(), full = a.getFullVersionLevels();
		int n = lite.length;
		assertSame(a.getLiteVersionLevels(), lite);
		assertSame(EndGame.class, lite[n - 1]);
		assertSame(ComingSoon.class, full[n - 1]);
		assertArrayEquals(Arrays.copyOf(lite, n - 1), Arrays.copyOf(full, n - 1));
		// Activities are built but not created, only to call their level getters.
		Level48 last = Robolectric.buildActivity(Level48.class).get();
		assertSame(EndGame.class, last.getNextLevel());
		// EndGame's next level wraps around to Level1, and Main_New's next is Level1 as well.
		assertSame(Level1.class, Robolectric.buildActivity(EndGame.class).get().getNextLevel());
		Main_New m = Robolectric.buildActivity(Main_New.class).get();
		assertSame(Level1.class, m.getNextLevel());
		// fullVersion makes getLevels return the full array, so Level48 now leads to ComingSoon.
		a.fullVersion = true;
		assertSame(full, a.getLevels());
		assertSame(ComingSoon.class, last.getNextLevel());
		// A null or Main_New actual level reads as Level1; after the Main_New case the Singleton's
		// own getter also reports Level1.
		a.setActualLevel(null);
		assertSame(Level1.class, m.getActualLevel());
		a.setActualLevel(Main_New.class);
		assertSame(Level1.class, m.getActualLevel());
		assertSame(Level1.class, a.getActualLevel());
		// A real level passes through unchanged.
		a.setActualLevel(Level30.class);
		assertSame(Level30.class, m.getActualLevel());
	}
}
