/*
 * Wins Levels 37 to 48 through each level's own gesture, and checks that Level48 leads to the last
 * screen of whichever edition is active. The tests use the shared helpers: loses for wrong moves,
 * sensor for orientation readings, touch for drags and holds, and next for the screen that must
 * start, waiting up to the given time. Two Level40 tests also check the falling TV's penalty and
 * that it waits while the screen is paused.
 */
package com.jalrerio.android.brainytest2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Levels 37 to 48, each won by its own move; after Level48 the edition's last screen. */
public class Levels37To48Test extends GameTest {

	@Test
	public void level37HoldingThePhoneUprightWins() {
		Level37 level = open(Level37.class);
		loses(level, R.id.level37_image_earth, R.id.level37_image_arrow);
		// -70 must not yet count as upright within 200 ms; -85 must start Level38 within a second.
		sensor(Sensor.TYPE_ORIENTATION, 0, -70, 0);
		assertNull(next(200));
		sensor(Sensor.TYPE_ORIENTATION, 0, -85, 0);
		assertEquals(Level38.class, next(1000));
	}

	@Test
	public void level38TiltingEmptiesTheTrashCanPaperByPaper() {
		Level38 level = open(Level38.class);
		loses(level, R.id.level38_image_trash_can);
		// Under a roll of -80, the first paper must leave through the top (bottom below 0) while
		// the second stays at a bottom margin of 0. Emptying the whole can may take up to 20 s.
		sensor(Sensor.TYPE_ORIENTATION, 0, 0, -80);
		assertTrue(waitFor(10000, () -> level.actualPaper == 1));
		assertTrue(level.imagePaper1.getBottom() < 0);
		assertEquals(0, ((FrameLayout.LayoutParams) level.imagePaper2.getLayoutParams()).bottomMargin);
		assertEquals(Level39.class, next(20000));
	}

	@Test
	public void level39TheWordStopWins() {
		Level39 level = open(Level39.class);
		// The stop instruction starts out GONE, yet the test clicks it directly and expects the
		// win.
		assertEquals(View.GONE, level.textViewInstruction.getVisibility());
		loses(level, R.id.level39_frame);
		click(level, R.id.level39_instruction_stop);
		assertEquals(Level40.class, next());
	}

	@Test
	public void level40TheTvBreaksUnlessTiltingHoldsItUp() {
		Level40 level = open(Level40.class);
		FrameLayout.LayoutParams tv = (FrameLayout.LayoutParams) level.imageViewTv.getLayoutParams();
		// Left alone, the TV falls and breaks within 5 s, then comes back whole and raised above a
		// bottom margin of 190 within 2 s.
		assertTrue(waitFor(5000, () -> drawableOf(level.imageViewTv) == R.drawable.level40_broken_tv));
		assertTrue(waitFor(2000, () -> drawableOf(level.imageViewTv) == R.drawable.level40_tv));
		assertTrue(tv.bottomMargin > 190);
		// 1200 - 100 - 50 = 1050: the fall must cost at least the 100-tick penalty, and 50 more
		// ticks must have run during the waits.
		assertTrue(level.progress <= 1200 - 100 - 50);
		sensor(Sensor.TYPE_ORIENTATION, 0, 0, -80);
		assertEquals(CheckPoint8.class, next(1000));
	}

	@Test
	public void level40TheTvWaitsWhileTheLevelIsPaused() {
		ActivityController<Level40> screen = launch(Level40.class);
		Level40 level = screen.get();
		// With the screen paused and stopped, 4 s of idling must not move the clock; after
		// resuming, the same tilt still wins.
		screen.pause().stop();
		int stopped = level.progress;
		idle(4000);
		assertEquals(stopped, (int) level.progress);
		screen.start().resume();
		sensor(Sensor.TYPE_ORIENTATION, 0, 0, -80);
		assertEquals(CheckPoint8.class, next(2000));
	}

	@Test
	public void level41TheFourthBlueTapWinsAndTheGreenTriangleShowsForFourSeconds() {
		Level41 level = open(Level41.class);
		for (int i = 0; i < 3; i++)
			click(level, R.id.level41_button_blue);
		assertEquals(View.VISIBLE, level.imageGreenTriangle.getVisibility());
		loses(level, R.id.level41_button_green);
		// Advances the main looper's clock by 4 s without real waiting, enough for the green
		// triangle to hide again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(View.GONE, level.imageGreenTriangle.getVisibility());
		click(level, R.id.level41_button_blue);
		assertEquals(Level42.class, next());
	}

	@Test
	public void level42HoldingTheThermometerLowHeatsItToFifty() {
		Level42 level = open(Level42.class);
		// A press near the top (y 50) held for 700 ms must leave the temperature at 10. A press
		// lower down (y 150) heats it to 20, and it must stay at 20 after the finger lifts. A
		// further low press wins within 3 s.
		touch(level.imageThermometer, MotionEvent.ACTION_DOWN, 5, 50);
		idle(700);
		assertEquals(10, level.actualTemp);
		touch(level.imageThermometer, MotionEvent.ACTION_DOWN, 5, 150);
		assertTrue(waitFor(2000, () -> drawableOf(level.imageThermometer) == R.drawable.level80_temp20));
		touch(level.imageThermometer, MotionEvent.ACTION_UP, 5, 150);
		idle(700);
		assertEquals(20, level.actualTemp);
		touch(level.imageThermometer, MotionEvent.ACTION_DOWN, 5, 150);
		assertEquals(Level43.class, next(3000));
	}

	@Test
	public void level43TheAnswerWins() {
		choice(Level43.class, R.id.level43_the_answer, Level44.class, R.id.level43_image_egg1,
				R.id.level43_image_egg2, R.id.level43_image_egg3, R.id.level43_image_egg4,
				R.id.level43_image_egg5, R.id.level43_wrong_answer1, R.id.level43_wrong_answer2,
				R.id.level43_wrong_answer3, R.id.level43_wrong_answer4);
	}

	@Test
	public void level44FiveSecondsWithoutATouchWin() {
		Level44 level = open(Level44.class);
		// Tapping continue after 3 s costs time and restarts the wait: no win may come in the next
		// 3 s, but Level45 must start within the 3 s after that.
		idle(3000);
		loses(level, R.id.level44_text_continue);
		assertNull(next(3000));
		assertEquals(Level45.class, next(3000));
	}

	@Test
	public void level45SixRubsEraseTheDrawing() {
		Level45 level = open(Level45.class);
		loses(level, R.id.level45_image_eraser);
		// Width minus 1 keeps each rub inside the drawing. Each rub must lower the alpha by 42:
		// after rub 1 it is 210, and after rub 6 it is 0, which wins.
		int right = level.imageDraws.getWidth() - 1;
		touch(level.imageDraws, MotionEvent.ACTION_DOWN, 1, 5);
		for (int rub = 1; rub <= 6; rub++) {
			assertNull(next());
			touch(level.imageDraws, MotionEvent.ACTION_MOVE, right, 5);
			touch(level.imageDraws, MotionEvent.ACTION_MOVE, 1, 5);
			assertEquals((6 - rub) * 42, level.imageDraws.getImageAlpha());
		}
		assertEquals(CheckPoint9.class, next());
	}

	@Test
	public void level46DraggingTheBackgroundBringsTheLeftBoxIn() {
		Level46 level = open(Level46.class);
		loses(level, R.id.level46_box2);
		assertTrue(level.imageBoxLeft.getRight() <= 0);
		// A 150 px drag on the background must bring the left box to a margin of 50 and box 2 to
		// 210, so that the left box becomes visible and can be tapped.
		touch(level.frameLayoutBoxes, MotionEvent.ACTION_DOWN, 10, 10);
		touch(level.frameLayoutBoxes, MotionEvent.ACTION_MOVE, 160, 10);
		assertEquals(50, ((RelativeLayout.LayoutParams) level.imageBoxLeft.getLayoutParams()).leftMargin);
		assertEquals(210, ((RelativeLayout.LayoutParams) level.imageBox2.getLayoutParams()).leftMargin);
		assertTrue(level.imageBoxLeft.getLeft() >= 0);
		click(level, R.id.level46_box1);
		assertEquals(Level47.class, next());
	}

	@Test
	public void level47TheButtonBehindTheComputerTurnsItOff() {
		Level47 level = open(Level47.class);
		loses(level, R.id.level47_computer);
		// Dragging the computer down 150 px must uncover the button: the computer's top ends up
		// below the button's bottom.
		touch(level.imageComputer, MotionEvent.ACTION_DOWN, 10, 10);
		touch(level.imageComputer, MotionEvent.ACTION_MOVE, 10, 160);
		assertTrue(level.imageComputer.getTop() > level.imageButton.getBottom());
		click(level, R.id.level47_button);
		assertEquals(R.drawable.level47_computer_off, drawableOf(level.imageComputer));
		assertEquals(Level48.class, next(2000));
	}

	@Test
	public void level48TheWordButtonWinsAndLeadsToTheEditionsEnd() {
		Level48 level = open(Level48.class);
		loses(level, R.id.level48_button_button);
		click(level, R.id.level48_instruction_button);
		assertEquals(EndGame.class, next());
		// fullVersion is package-private, so the test sets it directly. Singleton.getLevels then
		// returns the list that ends in ComingSoon, and the new Level48 leads there instead of to
		// EndGame.
		app().fullVersion = true;
		click(open(Level48.class), R.id.level48_instruction_button);
		assertEquals(ComingSoon.class, next());
	}
}
