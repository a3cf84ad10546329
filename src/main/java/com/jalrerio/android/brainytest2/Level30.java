/*
 * Builds a two-image choice level. The cross image gets onclickLosePoints and the tick image gets
 * onclickWinLevel, both listeners taken from the parent class.
 */
package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.widget.ImageView;

public class Level30 extends Level {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void prepareLevel() {

        ImageView imagenCross = (ImageView) findViewById(R.id.level30_imagen_cross);
        ImageView imagenTick = (ImageView) findViewById(R.id.level30_imagen_tick);
        
        // Only these two views get listeners; each view is bound once, in prepareLevel.
        imagenCross.setOnClickListener(onclickLosePoints);
        
        imagenTick.setOnClickListener(onclickWinLevel);
	}

	@Override
	int getContentView() {
		return R.layout.level30;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level30;
	}

	@Override
	int getHintId() {
		return R.string.hint_level30;
	}

}
