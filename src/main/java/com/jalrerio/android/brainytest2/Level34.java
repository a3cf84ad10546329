/*
 * Sets up a level with three kinds of input. Tapping the answer text calls goToNextLevel, and
 * tapping any of the five wrong-answer texts runs onclickLosePoints. Rubbing a finger up and down
 * across the plank image swaps the plank's drawable. The plank's touch listener keeps its own
 * state across events: the side where the stroke began, whether the finger has since crossed the
 * midline, and a rub count that is never reset, so rubs from separate touches add up.
 */
package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Vector;

/**
 * Level34
 * 
 *
 */
public class Level34 extends Level {

	ImageView imageViewPen;
	ImageView imageViewPlank;
	
	
	/**
	 * Filled in prepareLevel with five texts that all share onclickLosePoints.
	 */
	Vector<TextView> wrongAnswers = new Vector<TextView>();
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void prepareLevel() {
    	
    	imageViewPen = (ImageView) findViewById(R.id.level34_image_pen);
    	imageViewPlank = (ImageView) findViewById(R.id.level34_image_plank);
    	
    	wrongAnswers.add((TextView) findViewById(R.id.level34_wrong_answer1));	
    	wrongAnswers.add((TextView) findViewById(R.id.level34_wrong_answer2));	
    	wrongAnswers.add((TextView) findViewById(R.id.level34_wrong_answer3));	
    	wrongAnswers.add((TextView) findViewById(R.id.level34_wrong_answer4));	
    	wrongAnswers.add((TextView) findViewById(R.id.level34_wrong_answer5));	
    	
    	TextView textTheAnswer = (TextView) findViewById(R.id.level34_the_answer);	
    	textTheAnswer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goToNextLevel();	
			}
		});
    	
    	for (TextView textWrongAnswer : wrongAnswers) {
			textWrongAnswer.setOnClickListener(onclickLosePoints);
		}
    	
    	imageViewPlank.setOnTouchListener(new View.OnTouchListener() {
			
    		int timesRubbed = 0;
    		
			// Side where the current stroke started: -1 above the middle, 1 below, 0 unset; a
			// touch landing exactly on the middle leaves it 0 so the first move sets it.
			int begining = 0;
			boolean crossed = false;
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				int middleHeight = v.getHeight () / 2;
				int positionActual = 0;
				
				float y = event.getY();
				
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//number higher than zero: down
					//number lower than zero: up
					//zero: middle
					//When action down set the begining
					if (y > middleHeight) {
						positionActual = 1;
					} else if (y < middleHeight) {
						positionActual = -1;						
					}
					begining = positionActual;
					break;
				case MotionEvent.ACTION_UP:
					//reset cross and begining
					crossed = false;
					begining = 0;
					break;
				case MotionEvent.ACTION_MOVE:
					
					if (y > middleHeight) {
						positionActual = 1;
					} else if (y < middleHeight) {
						positionActual = -1;						
					} 
					
					//First time, assign a begining
					if (begining == 0) {
						begining = positionActual;
						break;
					}
					
					//Get sure the finger crossed through the middle, then
					if (crossed && begining == positionActual) {
						crossed = false;
						//A rub has been passed 
						timesRubbed++;
						
						int drawableToChange;
						// Third and later rubs all fall to the default drawable.
						switch (timesRubbed) {
						case 1:
							drawableToChange = R.drawable.level34_broken_plank1;
							break;
						case 2:
							drawableToChange = R.drawable.level34_broken_plank2;
							break;
						default:
							drawableToChange = R.drawable.level34_broken_plank;
							break;
						}
						
						imageViewPlank.setImageResource(drawableToChange);
						
					} else {
						//Getting sure the finger crossed
						if (begining + positionActual == 0) {
							crossed = true;
						} 
					}
					
					
				}
				
				// Returning true claims the gesture, so this view keeps receiving the MOVE and UP
				// events that follow DOWN.
				return true;
			}
		});
    }

	@Override
	int getContentView() {
		return R.layout.level34;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level34;
	}

	@Override
	int getHintId() {
		return R.string.hint_level34;
	}
}
