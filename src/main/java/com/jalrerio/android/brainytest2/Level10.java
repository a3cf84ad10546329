package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 10th Level of the game.<br>
 * Game: In this level, the red button increments a counter. After 6 presses
 * the shown count no longer matches the real number of presses, and the done
 * button only passes the level when the button was really pressed 11 times.
 * 
 */
public class Level10 extends Level {

	TextView textViewCount;
	int count = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	void prepareLevel() {

		textViewCount = (TextView) findViewById(R.id.level10_text_count);
		textViewCount.setTypeface(getTf());

		ImageView imageReset = (ImageView) findViewById(R.id.level10_button_reset);
		imageReset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resetting brings the real and shown counts back in step, so the player can
				// retry.
				count = 0;
				textViewCount.setText("Count: " + count);
			}
		});

		ImageButton imageButton = (ImageButton) findViewById(R.id.level10_button);
		ImageButton imageButtonDone = (ImageButton) findViewById(R.id.level10_button_done);

		imageButtonDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks the real press count, not the text shown, so the player must stop at
				// exactly 11 presses.
				if (count == 11) {
					goToNextLevel();
				} else {
					perderPuntos();
				}
			}
		});

		// Red button counter
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Times pressed
				count++;

				// Count
				String countText = "Count: ";

				// Hide final count
				if (count > 6) {
					// Shown text per press: 1-6 show 1-6, 7-10 show 8-11, 11 shows 10, and 12
					// onwards show one less (12 shows 11). The display reads 11 at press 10 or 12,
					// but never at 11.
					if (count == 11) {
						countText += 10;
					} else if (count > 11) {
						countText += count - 1;
					} else {
						countText += count + 1;
					}
				} else {
					countText += count;
				}

				// Show count
				textViewCount.setText(countText);
			}
		});
	}

	@Override
	int getContentView() {
		return R.layout.level10;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level10;
	}

	@Override
	int getHintId() {
		return R.string.hint_level10;
	}

}
