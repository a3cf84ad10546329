package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

/**
 * 1st Level of the game.<br>
 * Game: User must click the red button 11 consecutive times to go to next level.
 * 
 */
public class Level1 extends Level {

	/**
	 * Nothing in this class resets the counter, so presses add up for as long as this activity
	 * instance lives.
	 */
	int timesRedButtonPressed = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void prepareLevel() {		
		ImageButton buttonRed = (ImageButton) findViewById(R.id.level1_button_red);

		// Set listener for red button
		buttonRed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				countRedButtonPressed();
			}
		});
	}

	/**
	 * Increment times red button pressed.<br>
	 * If red button is pressed 11 times, user goes to next level.
	 */
	void countRedButtonPressed() {
		timesRedButtonPressed++;
		// Equality means only the 11th press advances; a 12th or later press never matches again.
		if (timesRedButtonPressed == 11) {
			goToNextLevel();
		}
	}

	@Override
	int getContentView() {
		return R.layout.level1;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level1;
	}

	@Override
	int getHintId() {
		return R.string.hint_level1;
	}

}
