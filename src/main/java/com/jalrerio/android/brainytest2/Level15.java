/*
 * Sets up one circle and three squares. Tapping the circle runs the shared winning handler, and
 * tapping any square runs the shared point-losing handler.
 */
package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.widget.ImageView;

/**
 * 15th Level of the game.<br>
 * Game: Users must press the circle shape, between the 3 square shapes.
 * 
 */
public class Level15 extends Level {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The level keeps no state of its own; both outcomes come from handlers that are not declared
	 * in this class.
	 */
	@Override
	void prepareLevel() {

		// Get views
		ImageView imageSquare1 = (ImageView) findViewById(R.id.level15_image_square1);
		ImageView imageSquare2 = (ImageView) findViewById(R.id.level15_image_square2);
		ImageView imageSquare3 = (ImageView) findViewById(R.id.level15_image_square3);
		ImageView imageCircle = (ImageView) findViewById(R.id.level15_image_circle);

		// Set listeners
		imageSquare1.setOnClickListener(onclickLosePoints);
		imageSquare2.setOnClickListener(onclickLosePoints);
		imageSquare3.setOnClickListener(onclickLosePoints);
		// Only the circle is wired to onclickWinLevel, so tapping it is the only way this level
		// passes.
		imageCircle.setOnClickListener(onclickWinLevel);
	}

	@Override
	int getContentView() {
		return R.layout.level15;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level15;
	}

	@Override
	int getHintId() {
		return R.string.hint_level15;
	}

}
