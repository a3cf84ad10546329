/*
 * Runs a level that splits the instruction into three text views. Tapping the button image costs
 * points, and tapping the middle text view, level48_instruction_button, advances.
 */
package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Level48 extends Level {

	TextView textViewBeginning;
	TextView textViewEnd;
	TextView textViewButton;
	ImageView buttonButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void prepareLevel() {
		// The shared instruction view is hidden because this layout shows its own three-part
		// instruction.
		textViewInstruction.setVisibility(View.GONE);
		textViewBeginning= (TextView) findViewById(R.id.level48_instruction_beginning);
		textViewButton= (TextView) findViewById(R.id.level48_instruction_button);
		textViewEnd= (TextView) findViewById(R.id.level48_instruction_end);
		textViewBeginning.setTypeface(getTf());
		textViewButton.setTypeface(getTf());
		textViewEnd.setTypeface(getTf());
		buttonButton= (ImageView) findViewById(R.id.level48_button_button);
		// The visible button image only takes points away.
		buttonButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				perderPuntos();
			}
		});
		// The winning target is this text view, not the image.
		textViewButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goToNextLevel();
			}
		});
	}

	@Override
	int getContentView() {
		return R.layout.level48;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level48;
	}

	@Override
	int getHintId() {
		return R.string.hint_level48;
	}

}
