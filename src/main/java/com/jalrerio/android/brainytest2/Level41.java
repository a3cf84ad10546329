/*
 * Runs a tap level: the blue triangle wins on its fourth press, and the green triangle costs
 * points.
 */
package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class Level41 extends Level {

	ImageView imageBlueTriangle;
	ImageView imageGreenTriangle;
	int timesBlueTrianglePressed= 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void prepareLevel() {
		imageBlueTriangle= (ImageView) findViewById(R.id.level41_button_blue);
		imageBlueTriangle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				countBlueButtonPressed();
			}
		});
		imageGreenTriangle= (ImageView) findViewById(R.id.level41_button_green);
		// The green triangle is only visible for a short time after the third blue press.
		imageGreenTriangle.setOnClickListener(onclickLosePoints);
	}

	/**
	 * The third press shows the green triangle for 4000 ms and then hides it, and the fourth press
	 * advances. The first two presses and any after the fourth fall to default and do nothing.
	 */
	void countBlueButtonPressed() {
		timesBlueTrianglePressed++;
		switch (timesBlueTrianglePressed) {
		case 3:
			imageGreenTriangle.setVisibility(View.VISIBLE);
			imageGreenTriangle.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					imageGreenTriangle.setVisibility(View.GONE);
				}
			}, 4000);
			break;
		case 4:
			goToNextLevel();
			break;
		default:
			break;
		}
	}
	
	@Override
	int getContentView() {
		return R.layout.level41;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level41;
	}

	@Override
	int getHintId() {
		return R.string.hint_level41;
	}

}
