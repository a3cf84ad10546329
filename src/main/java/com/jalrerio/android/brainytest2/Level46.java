/*
 * Runs a level in which the left box wins and the second box costs points. A horizontal drag on
 * the surrounding layout moves both boxes by the same offset from where they were when the finger
 * went down.
 */
package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Level46 extends Level {

	ImageView imageBoxLeft;
	ImageView imageBox2;
	RelativeLayout frameLayoutBoxes;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void prepareLevel() {
		frameLayoutBoxes= (RelativeLayout) findViewById(R.id.level46_boxes);
		imageBoxLeft= (ImageView) findViewById(R.id.level46_box1);
		imageBox2= (ImageView) findViewById(R.id.level46_box2);
		// Tapping box1 wins the level, and tapping box2 costs points.
		imageBoxLeft.setOnClickListener(onclickWinLevel);
		imageBox2.setOnClickListener(onclickLosePoints);
		// dragging horizontally on the background moves both boxes
		frameLayoutBoxes.setOnTouchListener(new View.OnTouchListener() {
			float xStart;
			int startMarginLeft;
			int startMarginLftBox2;
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {				
				// The params are read again on every event, so ACTION_DOWN records the margins the
				// boxes have at that moment.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageBoxLeft.getLayoutParams();
				RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) imageBox2.getLayoutParams();
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					xStart= event.getRawX(); // rawX, seems the easiest way to know the direction of the movement
					startMarginLeft= params.leftMargin;
					startMarginLftBox2= params2.leftMargin;
					break;
				case MotionEvent.ACTION_MOVE:
					float newX= event.getRawX();
					// Positive when the finger moved left. Example: a start margin of 100 and a
					// finger moved 30 px right give difX -30 and a new margin of 130.
					float difX= xStart - newX;
					if (difX != 0) {
						// Both boxes use the same difX from their own starting margins, so the gap
						// between them stays the same.
						moveBox(imageBoxLeft, startMarginLeft - Math.round(difX));
						moveBox(imageBox2, startMarginLftBox2 - Math.round(difX));
						imageBoxLeft.setLayoutParams(params);
					}
					break;
				}
				// Returning true keeps MOVE events coming to this listener after DOWN.
				return true;
			}
		});
	}
	
	/**
	 * Only the left margin changes; the top, right and bottom margins are copied from the current
	 * params.
	 */
	void moveBox(ImageView image, int left) {
		RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) image.getLayoutParams();
		params.setMargins(left, params.topMargin, params.rightMargin, params.bottomMargin);
		image.setLayoutParams(params);
	}
	
	@Override
	int getContentView() {
		return R.layout.level46;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level46;
	}

	@Override
	int getHintId() {
		return R.string.hint_level46;
	}

}
