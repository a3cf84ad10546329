/*
 * Wins Levels 25 to 36 through each level's own gesture: orientation readings, taps, multi-touch
 * holds and drags. Each test first feeds the wrong moves to GameTest.loses, which asserts that
 * each one costs at least 100 ticks and starts no screen. It then asserts which screen the winning
 * move starts, within the wait given to next.
 */
package com.jalrerio.android.brainytest2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;

/** Levels 25 to 36, each won by its own move. */
public class Levels25To36Test extends GameTest {

	/**
	 * Touching the monkey, the bananas or the bridge is wrong. A pitch of 30 must walk the monkey
	 * until its left edge is at or before the bananas' left edge, and CheckPoint5 must start
	 * within 5 s.
	 */
	@Test
	public void level25TiltingWalksTheMonkeyToTheBananas() {
		Level25 level = open(Level25.class);
		View monkey = level.findViewById(R.id.level25_monkey);
		for (int image : new int[] { R.id.level25_monkey, R.id.level25_bananas, R.id.level25_bridge })
			loses(level, () -> touch(level.findViewById(image), MotionEvent.ACTION_DOWN, 1, 1));
		sensor(Sensor.TYPE_ORIENTATION, 0, 30, 0);
		assertEquals(CheckPoint5.class, next(5000));
		assertTrue(monkey.getLeft() <= level.findViewById(R.id.level25_bananas).getLeft());
	}

	/**
	 * The azimuth sweeps from 100 to 355 in 15° steps, then wraps to 5, 20, 35, 50, 65 and 80. The
	 * level must still be waiting after 80, and the reading of 95 completes the turn.
	 */
	@Test
	public void level26AFullTurnWins() {
		Level26 level = open(Level26.class);
		loses(level, R.id.level26_image_nut);
		for (int azimuth = 100; azimuth <= 355; azimuth += 15)
			sensor(Sensor.TYPE_ORIENTATION, azimuth, 0, 0);
		for (int azimuth = 5; azimuth < 90; azimuth += 15)
			sensor(Sensor.TYPE_ORIENTATION, azimuth, 0, 0);
		assertNull(next());
		sensor(Sensor.TYPE_ORIENTATION, 95, 0, 0);
		assertEquals(Level27.class, next());
	}

	@Test
	public void level27TheSkillWins() {
		choice(Level27.class, R.id.level27_the_skill, Level28.class, R.id.level27_wrong_skill1,
				R.id.level27_wrong_skill2, R.id.level27_wrong_skill3, R.id.level27_wrong_skill4);
	}

	/**
	 * Tapping any of the four pieces is wrong. Four taps on the whole apple must start nothing;
	 * the fifth opens Level29.
	 */
	@Test
	public void level28FiveTapsOnTheWholeAppleWin() {
		Level28 level = open(Level28.class);
		loses(level, R.id.level28_image_apple_piece1, R.id.level28_image_apple_piece2,
				R.id.level28_image_apple_piece3, R.id.level28_image_apple_piece4);
		for (int i = 0; i < 4; i++)
			click(level, R.id.level28_image_apple);
		assertNull(next());
		click(level, R.id.level28_image_apple);
		assertEquals(Level29.class, next());
	}

	@Test
	public void level29TheDogWins() {
		choice(Level29.class, R.id.level29_image_the_dog, Level30.class, R.id.level29_image_wrong_dog1,
				R.id.level29_image_wrong_dog2, R.id.level29_image_wrong_dog3, R.id.level29_image_wrong_dog4);
	}

	@Test
	public void level30TheTickWins() {
		choice(Level30.class, R.id.level30_imagen_tick, CheckPoint6.class, R.id.level30_imagen_cross);
	}

	/**
	 * The scale asks for the heavier ball in turn: ball 1 first is wrong, then ball 2 is right;
	 * after that ball 2 is wrong and ball 1 is right. Single taps on either ball are then wrong,
	 * and only holding both at once wins.
	 */
	@Test
	public void level31HeavierBallTwiceThenBothBallsHeldWin() {
		Level31 level = open(Level31.class);
		assertEquals("22Kg", ((TextView) level.findViewById(R.id.level31_option2)).getText().toString());
		loses(level, R.id.level31_ball1);
		click(level, R.id.level31_ball2);
		loses(level, R.id.level31_ball2);
		click(level, R.id.level31_ball1);
		loses(level, R.id.level31_ball1, R.id.level31_ball2);
		touch(level.imageBall1, MotionEvent.ACTION_DOWN, 5, 5);
		assertNull(next());
		touch(level.imageBall2, MotionEvent.ACTION_DOWN, 5, 5);
		assertEquals(Level32.class, next());
	}

	@Test
	public void level32TiltingLiftsTheHouseOffTheCoin() {
		Level32 level = open(Level32.class);
		View house = level.findViewById(R.id.level32_image_house);
		loses(level, () -> touch(house, MotionEvent.ACTION_DOWN, 5, 5));
		// A roll of -80 must lift the house's bottom margin above 50 within 2 s, which uncovers
		// the coin that is tapped next.
		sensor(Sensor.TYPE_ORIENTATION, 0, 0, -80);
		assertTrue(waitFor(2000, () -> ((FrameLayout.LayoutParams) house.getLayoutParams()).bottomMargin > 50));
		click(level, R.id.level32_image_coin);
		assertEquals(Level33.class, next());
	}

	@Test
	public void level33UpsideDownTurnsTheLightOff() {
		Level33 level = open(Level33.class);
		// A pitch of 90 must not win within 100 ms; turning fully over to 180 switches the light
		// off and starts Level34 within 2 s.
		sensor(Sensor.TYPE_ORIENTATION, 0, 90, 0);
		assertNull(next(100));
		sensor(Sensor.TYPE_ORIENTATION, 0, 180, 0);
		assertEquals(R.drawable.level33_light_off, drawableOf(level.imageViewLight));
		assertEquals(Level34.class, next(2000));
	}

	@Test
	public void level34TheAnswerWinsAndRubbingBreaksThePlank() {
		Level34 level = open(Level34.class);
		loses(level, R.id.level34_wrong_answer1, R.id.level34_wrong_answer2, R.id.level34_wrong_answer3,
				R.id.level34_wrong_answer4, R.id.level34_wrong_answer5);
		// Uses height minus 1 so that the bottom of each rub still lands inside the plank. Each
		// down-and-up rub must show the next of the three broken drawables in order.
		int bottom = level.imageViewPlank.getHeight() - 1;
		int[] planks = { R.drawable.level34_broken_plank1, R.drawable.level34_broken_plank2,
				R.drawable.level34_broken_plank };
		touch(level.imageViewPlank, MotionEvent.ACTION_DOWN, 5, 1);
		for (int plank : planks) {
			touch(level.imageViewPlank, MotionEvent.ACTION_MOVE, 5, bottom);
			touch(level.imageViewPlank, MotionEvent.ACTION_MOVE, 5, 1);
			assertEquals(plank, drawableOf(level.imageViewPlank));
		}
		click(level, R.id.level34_the_answer);
		assertEquals(Level35.class, next());
	}

	/**
	 * Two blue taps leave red hidden and a third shows it. Tapping red is wrong. A 100 px drag on
	 * the squares must move red to a left margin of 100, and the fourth blue tap then wins.
	 */
	@Test
	public void level35TheFourthBlueTapWinsOnceTheRedButtonIsDraggedAway() {
		Level35 level = open(Level35.class);
		click(level, R.id.level35_button_blue);
		click(level, R.id.level35_button_blue);
		assertEquals(View.INVISIBLE, level.buttonRed.getVisibility());
		click(level, R.id.level35_button_blue);
		assertEquals(View.VISIBLE, level.buttonRed.getVisibility());
		loses(level, R.id.level35_button_red);
		touch(level.frameLayoutSquares, MotionEvent.ACTION_DOWN, 100, 100);
		touch(level.frameLayoutSquares, MotionEvent.ACTION_MOVE, 200, 100);
		assertEquals(100, ((FrameLayout.LayoutParams) level.buttonRed.getLayoutParams()).leftMargin);
		click(level, R.id.level35_button_blue);
		assertEquals(CheckPoint7.class, next());
	}

	/**
	 * Dragging the net down a third of the frame must not win. Moving it to 40 px above the bottom
	 * and lifting the finger wins.
	 */
	@Test
	public void level36TheNetDraggedDownPastTheMiddleWins() {
		Level36 level = open(Level36.class);
		loses(level, R.id.level36_image_ball1, R.id.level36_image_ball2, R.id.level36_image_ball3);
		touch(level.imageNet, MotionEvent.ACTION_DOWN, 5, 0);
		touch(level.imageNet, MotionEvent.ACTION_MOVE, 5, level.frameLayout.getHeight() / 3);
		assertNull(next());
		touch(level.imageNet, MotionEvent.ACTION_MOVE, 5, level.frameLayout.getHeight() - 40);
		touch(level.imageNet, MotionEvent.ACTION_UP, 5, level.frameLayout.getHeight() - 40);
		assertEquals(Level37.class, next());
	}
}
