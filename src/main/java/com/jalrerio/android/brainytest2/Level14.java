package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 14th Level of the game.<br>
 * Game: The user must press (actually touch, press and hold on the screen) both
 * bulbs so the switch goes ON.
 * 
 */
public class Level14 extends Level {

	// Views
	ImageView imageBulb1;
	ImageView imageBulb2;

	// Hold Bulbs on: 2
	int pressedBulbs = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	void prepareLevel() {

		// Get views
		imageBulb1 = (ImageView) findViewById(R.id.level14_bulb1);
		imageBulb2 = (ImageView) findViewById(R.id.level14_bulb2);

		// Set listeners
		imageBulb1.setOnTouchListener(onTouchLight);
		imageBulb2.setOnTouchListener(onTouchLight);
	}

	/**
	 * Listener for touching ImageViews.<br>
	 * Turn bulb on when pressed, and off when released.
	 */
	View.OnTouchListener onTouchLight = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Get image view
			ImageView imageView = (ImageView) v;

			// Touch ACTION
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_2_DOWN:
				// Turn light on
				imageView.setImageResource(R.drawable.level14_bulb_on);
				// Counts fingers currently down, not distinct bulbs. Reaching 2 advances.
				pressedBulbs++;

				// If both bulbs pressed, go to next level
				if (pressedBulbs == 2) {
					goToNextLevel();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_POINTER_2_UP:

				// Turn lights off
				imageView.setImageResource(R.drawable.level14_bulb_off);
				pressedBulbs--;
				
				// If both up, just lose points
				if (pressedBulbs <= 0) {
					pressedBulbs = 0;
					perderPuntos();
				}
				break;
			default:
				break;
			}
			// Consuming the down event is what makes the later pointer and up events reach this
			// listener.
			return true;
		}
	};

	@Override
	int getContentView() {
		return R.layout.level14;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level14;
	}

	@Override
	int getHintId() {
		return R.string.hint_level14;
	}

}
