/*
 * Runs a three-stage level about which ball is heavier. counter holds the current stage, and
 * updateQuestion sets the two labels, the ball images and the click listeners for that stage. A
 * correct tap goes through onClickNextQuestion, which raises counter and redraws. In stage 3 every
 * single tap costs points, and the win comes only from onTouchBothBalls, which counts fingers held
 * on the two balls.
 */
package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Level31 extends Level {

	ImageView imageBall1;
	ImageView imageBall2;

	TextView option1;
	TextView option2;
	
	/**
	 * Current stage, from 1 to 3; onClickNextQuestion raises it and updateQuestion reads it.
	 */
	int counter = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void prepareLevel() {

		imageBall1 = (ImageView) findViewById(R.id.level31_ball1);
		imageBall2 = (ImageView) findViewById(R.id.level31_ball2);

		option1 = (TextView) findViewById(R.id.level31_option1);
		option2 = (TextView) findViewById(R.id.level31_option2);
		option1.setTypeface(getTf());
		option2.setTypeface(getTf());

		updateQuestion();
		
	}

	View.OnClickListener onClickNextQuestion = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// The increment must come before updateQuestion for the next stage to be drawn; past 3
			// the default branch leaves the screen as it is.
			counter++;
			updateQuestion();
		}
	};
	
	/**
	 * setOnClickListener replaces a view's earlier listener, so rebinding on each stage is what
	 * moves the right answer: ball 2 in stage 1 and ball 1 in stage 2.
	 */
	void updateQuestion() {
		switch (counter) {
			
		case 1:
			
			option1.setText("11Kg");
			option2.setText("22Kg");
			
			imageBall1.setImageResource(R.drawable.level31_ball1);
			imageBall2.setImageResource(R.drawable.level31_ball1);
			
			imageBall1.setOnClickListener(onclickLosePoints);
			imageBall2.setOnClickListener(onClickNextQuestion);
			
			break;
		case 2:
			
			option1.setText("(30-12)Kg");
			option2.setText("(8x2)Kg");
			
			imageBall1.setImageResource(R.drawable.level31_ball2);
			imageBall2.setImageResource(R.drawable.level31_ball2);

			imageBall1.setOnClickListener(onClickNextQuestion);
			imageBall2.setOnClickListener(onclickLosePoints);
			
			
			break;
		case 3:
			
			option1.setText("(84/2)Kg");
			option2.setText("(6*7)Kg");
			
			imageBall1.setImageResource(R.drawable.level31_ball1);
			imageBall2.setImageResource(R.drawable.level31_ball2);

			imageBall1.setOnClickListener(onclickLosePoints);
			// In stage 3 a single tap on either ball costs points. The win has to come from
			// onTouchBothBalls.
			imageBall2.setOnClickListener(onclickLosePoints);
			
			imageBall1.setOnTouchListener(onTouchBothBalls);
			imageBall2.setOnTouchListener(onTouchBothBalls);
			
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * Shared by both balls; counts fingers currently down on either of them.
	 */
	int pressedBalls = 0;

	// both balls have to be held down at the same time
	View.OnTouchListener onTouchBothBalls = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			switch (event.getAction()){
		       case MotionEvent.ACTION_DOWN:
		       case MotionEvent.ACTION_POINTER_1_DOWN:
		       case MotionEvent.ACTION_POINTER_2_DOWN:
		    	   
		    	   pressedBalls++;
		    	   
					// For example, a finger on ball 1 makes the count 1 and nothing happens. A
					// second finger on ball 2 makes it 2 and calls goToNextLevel. A third finger
					// calls perderPuntos.
					switch (pressedBalls) {
					case 1:
						break;
					case 2:
						goToNextLevel();
						break;
					default:
						perderPuntos();
						break;
					}
					
							   
		          break;
		       case MotionEvent.ACTION_UP:
		       case MotionEvent.ACTION_POINTER_1_UP:
		       case MotionEvent.ACTION_POINTER_2_UP:
		    	   
		    	   pressedBalls--;
		    	   
					switch (pressedBalls) {
					case 0:
					case 1:
						break;
					case 2:
						goToNextLevel();
						break;
					default:
						perderPuntos();
						break;
					}
		    	   break;
		    }
			
			// Returning false leaves the event to the view's own handling, so a tap still reaches
			// the click listener set in stage 3.
			return false;
		}
	};
	
	@Override
	int getContentView() {
		return R.layout.level31;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level31;
	}

	@Override
	int getHintId() {
		return R.string.hint_level31;
	}

}
