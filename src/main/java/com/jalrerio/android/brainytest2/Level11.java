package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * 11th Level of the game.<br>
 * Game: The user have to build a hamburger in the right order, or the level is
 * failed
 * 
 */
public class Level11 extends Level {

	// Views
	ImageView imageBottomBun1;
	ImageView imageBottomBun2;
	ImageView imageTopBun1;
	ImageView imageTopBun2;
	ImageView imageHamburger1;
	ImageView imageHamburger2;

	// Part of hamburger selected
	int part = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	void prepareLevel() {

		// Get views
		imageTopBun1 = (ImageView) findViewById(R.id.level11_image_top_bun);
		imageTopBun2 = (ImageView) findViewById(R.id.level11_image_top_bun2);
		imageBottomBun1 = (ImageView) findViewById(R.id.level11_image_bottom_bun);
		imageBottomBun2 = (ImageView) findViewById(R.id.level11_image_bottom_bun2);
		imageHamburger1 = (ImageView) findViewById(R.id.level11_image_hamburger);
		imageHamburger2 = (ImageView) findViewById(R.id.level11_image_hamburger2);

		// Set listeners
		imageTopBun1.setOnClickListener(onClickBuild);
		imageTopBun2.setOnClickListener(onClickBuild);
		imageHamburger1.setOnClickListener(onClickBuild);
		imageHamburger2.setOnClickListener(onClickBuild);
		imageBottomBun1.setOnClickListener(onClickBuild);
		imageBottomBun2.setOnClickListener(onClickBuild);
	}

	/**
	 * Checks the hambugrer part, according to its state.<br>
	 * If the user press the right part of the hamburger, level passes.
	 */
	View.OnClickListener onClickBuild = new View.OnClickListener() {
		public void onClick(View v) {

			boolean isRight = false;

			switch (part) {
			case 0: // Bottom bun
				// Only the second image of each pair counts as the right part. Tapping it hides it
				// and shows the first image in the stacked burger.
				if (v.equals(imageBottomBun2)) {
					isRight = true;
					imageBottomBun2.setVisibility(View.GONE);
					imageBottomBun1.setVisibility(View.VISIBLE);
				}
				break;
			case 1: // Hamburger
				if (v.equals(imageHamburger2)) {
					isRight = true;
					imageHamburger2.setVisibility(View.GONE);
					imageHamburger1.setVisibility(View.VISIBLE);
				}
				break;
			case 2: // Top bun
				if (v.equals(imageTopBun2)) {
					isRight = true;
					imageTopBun2.setVisibility(View.GONE);
					imageTopBun1.setVisibility(View.VISIBLE);
					// The last part starts the 300 ms delayed advance, so the finished burger is
					// visible briefly.
					goToNextLevelDelayed(300);
				}
			// Case 2 has no break and runs into default, which only breaks, so the result is the
			// same.
			default:
				break;
			}

			// If pressed the correct part, go to next part,
			// if not, lose points
			if (isRight) {
				// After the top bun, part becomes 3. Any later tap hits default, leaves isRight
				// false and loses points.
				part++;
			} else {
				perderPuntos();
			}
		}
	};

	@Override
	int getContentView() {
		return R.layout.level11;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level11;
	}

	@Override
	int getHintId() {
		return R.string.hint_level11;
	}

}
