/*
 * Runs a choose-the-answer level. Four wrong text answers and five egg images cost points through
 * the shared onclickLosePoints listener, and only the text view level43_the_answer wins through
 * onclickWinLevel.
 */
package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class Level43 extends Level {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void prepareLevel() {
		// The views are held in local variables only, because nothing outside this method uses
		// them after their listeners are set.
		final ImageView imageEgg1= (ImageView) findViewById(R.id.level43_image_egg1);
		final ImageView imageEgg2= (ImageView) findViewById(R.id.level43_image_egg2);
		final ImageView imageEgg3= (ImageView) findViewById(R.id.level43_image_egg3);
		final ImageView imageEgg4= (ImageView) findViewById(R.id.level43_image_egg4);
		final ImageView imageEgg5= (ImageView) findViewById(R.id.level43_image_egg5);

		final TextView textwrongAnswer1= (TextView) findViewById(R.id.level43_wrong_answer1);
		final TextView textwrongAnswer2= (TextView) findViewById(R.id.level43_wrong_answer2);
		final TextView textwrongAnswer3= (TextView) findViewById(R.id.level43_wrong_answer3);
		final TextView textwrongAnswer4= (TextView) findViewById(R.id.level43_wrong_answer4);
		// This is the only view wired to the winning listener.
		final TextView textTheAnswer= (TextView) findViewById(R.id.level43_the_answer);
		textwrongAnswer1.setOnClickListener(onclickLosePoints);
		textwrongAnswer2.setOnClickListener(onclickLosePoints);
		textwrongAnswer3.setOnClickListener(onclickLosePoints);
		textwrongAnswer4.setOnClickListener(onclickLosePoints);
		// Because the click listeners are shared, every losing view behaves the same way and no
		// count of attempts is kept here.
		textTheAnswer.setOnClickListener(onclickWinLevel);
		
		// Tapping any of the five eggs costs points in the same way as choosing a wrong answer.
		imageEgg1.setOnClickListener(onclickLosePoints);
		imageEgg2.setOnClickListener(onclickLosePoints);
		imageEgg3.setOnClickListener(onclickLosePoints);
		imageEgg4.setOnClickListener(onclickLosePoints);
		imageEgg5.setOnClickListener(onclickLosePoints);
		
	}

	@Override
	int getContentView() {
		return R.layout.level43;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level43;
	}

	@Override
	int getHintId() {
		return R.string.hint_level43;
	}
}
