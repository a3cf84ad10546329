package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 16th Level of the game.<br>
 * Game: User must drag and drop the mouse to Cat's position (right of Cat's
 * left side, and above Cat's top).<br>
 * When the mouse gets there, Cat moves away and the level is passed.
 * Clicking Cat loses points.
 * 
 */
public class Level16 extends Level {

	// Cat is moved on a timer
	Timer time;

	// True until the mouse has reached the cat
	boolean win = true;

	// Views
	ImageView imageViewMouse;
	ImageView imageViewCat;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	void prepareLevel() {

		// Get views
		imageViewMouse = (ImageView) findViewById(R.id.level16_mouse);
		imageViewCat = (ImageView) findViewById(R.id.level16_cat);

		// Set listeners
		imageViewMouse.setOnTouchListener(dragDropMethod);
		imageViewCat.setOnClickListener(onclickLosePoints);
	}

	/**
	 * Listener for touch screen.<br>
	 * This will move Mouse according to finger's movement on the screen.
	 */
	View.OnTouchListener dragDropMethod = new View.OnTouchListener() {

		// Start positions
		float xStart, yStart;
		// Captured on ACTION_DOWN. Each move is applied from these start values, so small rounding
		// never accumulates.
		int startMarginLeft, startMarginTop, startMarginRight,
				startMarginBottom;

		public boolean onTouch(View v, MotionEvent event) {

			// Get view layout
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v
					.getLayoutParams();

			// Unmasked action: pointer events from extra fingers fall into default and are
			// ignored.
			switch (event.getAction()) {

			// ACTION DOWN
			case MotionEvent.ACTION_DOWN:

				// Coordinates
				xStart = event.getRawX();
				yStart = event.getRawY();

				// Start margins
				startMarginLeft = params.leftMargin;
				startMarginTop = params.topMargin;
				startMarginRight = params.rightMargin;
				startMarginBottom = params.bottomMargin;
				break;

			// ACTION MOVE
			case MotionEvent.ACTION_MOVE:

				// Get new position
				float xNew = event.getRawX();
				float yNew = event.getRawY();

				// Difference in movement.
				float xDiff = xStart - xNew;
				float yDiff = yStart - yNew;

				// To avoid imprecisions,
				// don't update position if difference is 0
				if (xDiff != 0) {
					// Opposite margins change by the same amount, so the view moves rather than
					// stretches.
					params.rightMargin = startMarginRight
							+ Math.round(xDiff);
					params.leftMargin = startMarginLeft
							- Math.round(xDiff);
				}

				// To avoid imprecisions,
				// don't update position if difference is 0
				if (yDiff != 0) {
					params.topMargin = startMarginTop
							- Math.round(yDiff);
					params.bottomMargin = startMarginBottom
							+ Math.round(yDiff);
				}

				// Update position
				v.setLayoutParams(params);

				// If on cat position and not yet reached before
				if (mouseOnCat() && win) {
					win = false;

					// move cat
					moveCat();

					// Remove TouchListener
					imageViewMouse.setOnTouchListener(null);

					// Go to next level with delay
					goToNextLevelDelayed(1000);
				}
				break;
			default:
				break;
			}
			return true;
		}
	};

	/**
	 * Checks if Mouse position is on Cat's position.
	 * @return true if mouse is on cat's position
	 */
	boolean mouseOnCat() {
		// Example: cat left 100, top 400. The mouse counts as on the cat once its left is over 115
		// and its bottom is under 430.
		return imageViewMouse.getLeft() > imageViewCat.getLeft() + 15
				&& imageViewMouse.getBottom() < imageViewCat.getTop() + 30;
	}

	/**
	 * Move Cat on screen, according to a created timer.<br>
	 * Each tick moves Cat 30 pixels up.<br>
	 * Everytime this timer executes, the layout must be updated to move
	 * the cat on the screen (Using Runnable and post())
	 */
	void moveCat() {
		// Repeat calls do nothing while a timer exists, so only one timer moves the cat.
		if (time == null) {
			time = new Timer();
			time.schedule(new TimerTask() {

				@Override
				public void run() {

					// Cat's layout
					final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageViewCat
							.getLayoutParams();

					// Move cat
					params.bottomMargin += 30;
					params.topMargin -= 30;

					// Runnable
					final Runnable setParams = new Runnable() {

						@Override
						public void run() {
							imageViewCat.setLayoutParams(params);
						}
					};

					// Set params
					imageViewCat.post(setParams);

				}
			}, 500, 50);
		}
	}

	/**
	 * Stops timer for cat movement
	 */
	void stopCat() {
		if (time != null) {
			time.cancel();
			time.purge();
			time = null;
		}
	}

	@Override
	int getContentView() {
		return R.layout.level16;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level16;
	}

	@Override
	int getHintId() {
		return R.string.hint_level16;
	}

	// When Activity is paused, stop cat timer
	@Override
	protected void onPause() {
		super.onPause();
		stopCat();
	}

}
