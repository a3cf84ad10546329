/*
 * Runs a rubbing level. The eraser image costs points, and a touch listener on the drawing counts
 * strokes that cross its vertical midline and come back. Each counted stroke fades the drawing,
 * and the sixth one advances.
 */
package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class Level45 extends Level {

	ImageView imageDraws;
	ImageView imageEraser;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void prepareLevel() {
		imageEraser= (ImageView) findViewById(R.id.level45_image_eraser);
		imageEraser.setOnClickListener(onclickLosePoints);
		imageDraws= (ImageView) findViewById(R.id.level45_image_draws);
		// level completed when the press crosses the middle and comes back 6 times
		imageDraws.setOnTouchListener(new View.OnTouchListener() {
			
			// These values live in the listener, so they carry over between touch events; UP
			// clears begining and crossed but keeps timesRubbed.
			int timesRubbed= 0;
			int begining= 0;
			boolean crossed= false;
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A side is 1 for right of the midline, -1 for left, and 0 for exactly on it.
				int positionDown= 0;
				int midWidth= v.getWidth() / 2;
				float x= event.getX();
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (x > midWidth) {
						positionDown= 1;
					} else if (x < midWidth) {
						positionDown= -1;
					}
					begining= positionDown;
					break;
				case MotionEvent.ACTION_MOVE:
					int actual= 0;
					if (x > midWidth) {
						actual= 1;
					} else if (x < midWidth) {
						actual= -1;
					}
					// If the press started on the midline, the first move off it decides the
					// starting side.
					if (begining == 0) {
						begining= actual;
					} else if (crossed && begining == actual) {
						crossed= false;
						timesRubbed++;
						// Alpha goes 210, 168, 126, 84, 42 and then 0 at the sixth rub, when the
						// level is won.
						imageDraws.setAlpha((6 - timesRubbed) * 42);
						if (timesRubbed == 6) {
							goToNextLevel();
						}
					} else {
						// Opposite sides sum to 0 (1 + -1); moves on the midline give 0 + begining
						// and do not count.
						if (begining + actual == 0) {
							crossed= true;
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					begining= 0;
					crossed= false;
					break;
				default:
					break;
				}

				return true;
			}
		});
	}

	@Override
	int getContentView() {
		return R.layout.level45;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level45;
	}

	@Override
	int getHintId() {
		return R.string.hint_level45;
	}

}
