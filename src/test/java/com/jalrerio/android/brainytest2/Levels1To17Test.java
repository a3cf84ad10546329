/*
 * Checks the level header's shared rules on Level1 and Level3, and then wins Levels 1 to 17 one by
 * one through each level's own gesture. The header tests set the clock directly through the
 * level's progress field, whose maximum is 1200. They also rely on the rate that GameTest.loses
 * implies: 100 ticks are 5 s, so 20 ticks make one second. Each level test first makes wrong moves
 * through loses and then asserts which screen the winning move starts.
 */
package com.jalrerio.android.brainytest2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The level header's rules, and Levels 1 to 17 won by their own moves. */
public class Levels1To17Test extends GameTest {

	/**
	 * The assertions fit the start IQ plus 10 level points scaled by the time left: at the start
	 * 20 + 10·1200/1200 = 30, and once the clock drops just under 600, for example 20 +
	 * 10·590/1200 ≈ 24.92, which the text pattern accepts.
	 */
	@Test
	public void headerClockScalesTheLevelPointsByTheTimeLeft() {
		app().setInitialIQ(20);
		Level1 level = open(Level1.class);
		assertEquals(1200, level.seekBarProgress.getMax());
		level.progress = 600;
		assertTrue(waitFor(2000, () -> level.seekBarProgress.getProgress() < 600));
		TextView iq = level.findViewById(R.id.level_textIQ);
		assertTrue(waitFor(2000, () -> iq.getText().toString().matches("IQ: 24\\.\\d\\d")));
	}

	@Test
	public void headerHintShowsInTheLastTwentySecondsAndCostsTenNeverBelowZero() {
		app().setInitialIQ(5);
		Level3 level = open(Level3.class);
		// 401 is one tick above the last twenty seconds (400 ticks at 20 a second), so the hint
		// must still be hidden here and appear once the clock ticks down past 400.
		level.progress = 401;
		idle(0);
		assertEquals(View.INVISIBLE, level.buttonShowHint.getVisibility());
		assertTrue(waitFor(2000, () -> level.buttonShowHint.getVisibility() == View.VISIBLE));

		level.buttonShowHint.performClick();
		// The clock must stand still while the confirm dialog is open: progress is sampled after
		// 100 ms and must not change over the next 200 ms.
		idle(100);
		int stopped = level.progress;
		idle(200);
		assertEquals(stopped, (int) level.progress);
		// Declining the hint must start the clock again.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(waitFor(2000, () -> level.progress < stopped));

		level.buttonShowHint.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(level.getString(R.string.hint_level3), shadowOf(hint).getMessage().toString());
		hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TextView iq = level.findViewById(R.id.level_textIQ);
		// The start IQ of 5 minus the 10-point hint cost would go negative, so the header must
		// show 0.00, while puntosPerdidos still records the full 10.
		assertTrue(waitFor(2000, () -> iq.getText().toString().equals("IQ: 0.00")));
		assertEquals(10, level.puntosPerdidos);
	}

	/**
	 * A dialog closed with back must restart the clock, whether it is the confirm dialog or the
	 * hint itself. The last part pauses the screen after a resume and a decline happened while the
	 * dialog was open; if a second clock had been started, progress would keep falling during the
	 * 300 ms check.
	 */
	@Test
	public void headerHintDialogsClosedByBackRestartTheClockAndLeaveOneClockRunning() {
		ActivityController<Level3> screen = launch(Level3.class);
		Level3 level = screen.get();
		level.buttonShowHint.performClick();
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		int[] stopped = { level.progress };
		assertTrue(waitFor(2000, () -> level.progress < stopped[0]));
		level.buttonShowHint.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		stopped[0] = level.progress;
		assertTrue(waitFor(2000, () -> level.progress < stopped[0]));

		level.buttonShowHint.performClick();
		screen.pause().stop().start().resume();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		screen.pause();
		idle(100);
		stopped[0] = level.progress;
		idle(300);
		assertEquals(stopped[0], (int) level.progress);
	}

	/**
	 * With only 50 ticks left, one wrong tap costs 100 and drives the clock to zero or below,
	 * which must end the game within a second.
	 */
	@Test
	public void headerWrongMoveNeverTakesTheClockBelowZeroAndTimeOutEndsTheGame() {
		Level3 level = open(Level3.class);
		level.progress = 50;
		click(level, R.id.level3_imagen_tetera);
		assertTrue(level.progress <= 0);
		assertEquals(GameOver.class, next(1000));
	}

	/**
	 * Pause opens its own screen; back from the level goes to the main menu and leaves the start
	 * IQ at 20, not at the 30 that the level's points added.
	 */
	@Test
	public void headerPauseOpensPauseAndBackGoesToTheMenuWithTheStartIQ() {
		app().setInitialIQ(20);
		Level1 level = open(Level1.class);
		assertEquals(30, app().getActualIQ(), 0.5);
		click(level, R.id.level_show_pause);
		assertEquals(Pause.class, next());
		level.onBackPressed();
		assertEquals(Main_New.class, next());
		assertEquals(20, app().getInitialIQ(), 0);
	}

	/**
	 * Ten taps must start nothing; only the eleventh opens Level3.
	 */
	@Test
	public void level1WinsOnTheEleventhTap() {
		Level1 level = open(Level1.class);
		for (int i = 0; i < 10; i++)
			click(level, R.id.level1_button_red);
		assertNull(next());
		click(level, R.id.level1_button_red);
		assertEquals(Level3.class, next());
	}

	@Test
	public void level3TheBulbWins() {
		choice(Level3.class, R.id.level3_imagen_foco, Level4.class, R.id.level3_imagen_microondas,
				R.id.level3_imagen_tetera);
	}

	/**
	 * Tapping bubble 2 first is wrong. Bubble 4 stays hidden until bubble 6 is popped, so the
	 * winning order runs 1, 2, 3, 5, 6, 4, 7. Once the level is won, tapping bubble 7 again must
	 * still cost time and start nothing new.
	 */
	@Test
	public void level4BubblesPopInTheirNumbersOrder() {
		Level4 level = open(Level4.class);
		View hidden = level.findViewById(R.id.level4_image_bubble4);
		loses(level, R.id.level4_image_bubble2);
		for (int bubble : new int[] { R.id.level4_image_bubble1, R.id.level4_image_bubble2,
				R.id.level4_image_bubble3, R.id.level4_image_bubble5 })
			click(level, bubble);
		assertEquals(View.INVISIBLE, hidden.getVisibility());
		click(level, R.id.level4_image_bubble6);
		assertEquals(View.VISIBLE, hidden.getVisibility());
		click(level, R.id.level4_image_bubble4);
		click(level, R.id.level4_image_bubble7);
		assertEquals(CheckPoint1.class, next());
		loses(level, R.id.level4_image_bubble7);
	}

	/**
	 * Follows the shown count, not the number of presses: after a reset, ten presses show 11, and
	 * done at 11 costs time. One more press shows 10, and done then wins.
	 */
	@Test
	public void level10DoneWinsAfterExactlyElevenPresses() {
		Level10 level = open(Level10.class);
		TextView count = level.findViewById(R.id.level10_text_count);
		click(level, R.id.level10_button);
		click(level, R.id.level10_button_reset);
		assertEquals("Count: 0", count.getText().toString());
		for (int i = 0; i < 10; i++)
			click(level, R.id.level10_button);
		assertEquals("Count: 11", count.getText().toString());
		loses(level, R.id.level10_button_done);
		click(level, R.id.level10_button);
		assertEquals("Count: 10", count.getText().toString());
		click(level, R.id.level10_button_done);
		assertEquals(CheckPoint2.class, next());
	}

	@Test
	public void level11TheBurgerIsBuiltFromTheBottom() {
		Level11 level = open(Level11.class);
		loses(level, R.id.level11_image_top_bun2);
		click(level, R.id.level11_image_bottom_bun2);
		click(level, R.id.level11_image_hamburger2);
		click(level, R.id.level11_image_top_bun2);
		assertEquals(View.VISIBLE, level.imageTopBun1.getVisibility());
		assertEquals(Level12.class, next(1000));
	}

	/**
	 * shake(5) sends six accelerometer readings that alternate between 0 and 60 on all axes,
	 * making five swings 110 ms apart.
	 */
	@Test
	public void level12FiveShakesBreakTheMilk() {
		Level12 level = open(Level12.class);
		loses(level, R.id.level12_image_cat, R.id.level12_image_milk);
		shake(5);
		assertEquals(R.drawable.level12_broken_milk, drawableOf(level.imageMilk));
		assertEquals(Level13.class, next(2000));
	}

	/**
	 * A pitch of 10 must leave the people at a right margin of 0, while a pitch of 40 must walk
	 * them to the bus within 5 s.
	 */
	@Test
	public void level13TiltingWalksThePeopleToTheBus() {
		Level13 level = open(Level13.class);
		sensor(Sensor.TYPE_ORIENTATION, 0, 10, 0);
		idle(200);
		assertEquals(0, ((android.widget.RelativeLayout.LayoutParams) level.imagePeople.getLayoutParams()).rightMargin);
		sensor(Sensor.TYPE_ORIENTATION, 0, 40, 0);
		assertEquals(Level14.class, next(5000));
	}

	/**
	 * Pressing and releasing one bulb is wrong. Pressing bulb 1 lights it, and pressing bulb 2
	 * while bulb 1 is still held wins.
	 */
	@Test
	public void level14BothBulbsHeldAtOnceWin() {
		Level14 level = open(Level14.class);
		loses(level, () -> {
			touch(level.imageBulb1, MotionEvent.ACTION_DOWN, 5, 5);
			touch(level.imageBulb1, MotionEvent.ACTION_UP, 5, 5);
		});
		touch(level.imageBulb1, MotionEvent.ACTION_DOWN, 5, 5);
		assertEquals(R.drawable.level14_bulb_on, drawableOf(level.imageBulb1));
		touch(level.imageBulb2, MotionEvent.ACTION_DOWN, 5, 5);
		assertEquals(Level15.class, next());
	}

	@Test
	public void level15TheCircleWins() {
		choice(Level15.class, R.id.level15_image_circle, CheckPoint3.class, R.id.level15_image_square1,
				R.id.level15_image_square2, R.id.level15_image_square3);
	}

	/**
	 * The first move, from (0,400) to (100,300), already sets win; the later moves reach the cat,
	 * which must have moved up by the time Level17 starts.
	 */
	@Test
	public void level16TheMouseDraggedOntoTheCatScaresItAway() {
		Level16 level = open(Level16.class);
		loses(level, R.id.level16_cat);
		int catTop = level.imageViewCat.getTop();
		touch(level.imageViewMouse, MotionEvent.ACTION_DOWN, 0, 400);
		touch(level.imageViewMouse, MotionEvent.ACTION_MOVE, 100, 300);
		assertTrue(level.win);
		touch(level.imageViewMouse, MotionEvent.ACTION_MOVE, 260, 10);
		touch(level.imageViewMouse, MotionEvent.ACTION_MOVE, 261, 10);
		assertEquals(Level17.class, next(2000));
		assertTrue(level.imageViewCat.getTop() < catTop);
	}

	/**
	 * The acceleration field carries over between calls. shake(9) ends at 60, so shake(1) first
	 * repeats 60 and only its second reading, 0, makes the tenth swing.
	 */
	@Test
	public void level17TenShakesWakeThePanda() {
		Level17 level = open(Level17.class);
		loses(level, R.id.level17_image_panda);
		shake(9);
		assertNull(next(200));
		shake(1);
		assertEquals(R.drawable.level17_panda_wake_up, drawableOf(level.imageViewPanda));
		assertEquals(CheckPoint4.class, next(3000));
	}
}
