/*
 * Builds a pick-the-right-image level. The four wrong dog images share the onclickLosePoints
 * listener, and only level29_image_the_dog gets onclickWinLevel. Both listeners come from the
 * parent class, so this class only looks up the views and attaches them.
 */
package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.widget.ImageView;

public class Level29 extends Level {

	ImageView imageTheDog;
	ImageView imageWrongDog1;
	ImageView imageWrongDog2;
	ImageView imageWrongDog3;
	ImageView imageWrongDog4;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void prepareLevel() {

		imageWrongDog1 = (ImageView) findViewById(R.id.level29_image_wrong_dog1);
		imageWrongDog2 = (ImageView) findViewById(R.id.level29_image_wrong_dog2);
		imageWrongDog3 = (ImageView) findViewById(R.id.level29_image_wrong_dog3);
		imageWrongDog4 = (ImageView) findViewById(R.id.level29_image_wrong_dog4);
		
		// All four wrong dogs reuse one listener object instead of each getting a new one.
		imageWrongDog1.setOnClickListener(onclickLosePoints);
		imageWrongDog2.setOnClickListener(onclickLosePoints);
		imageWrongDog3.setOnClickListener(onclickLosePoints);
		imageWrongDog4.setOnClickListener(onclickLosePoints);
		
        imageTheDog = (ImageView) findViewById(R.id.level29_image_the_dog);
        // The correct dog is bound last and is the only view in this class that gets
        // onclickWinLevel.
        imageTheDog.setOnClickListener(onclickWinLevel);
			
	}

	@Override
	int getContentView() {
		return R.layout.level29;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level29;
	}

	@Override
	int getHintId() {
		return R.string.hint_level29;
	}

}
