/*
 * Runs a press-and-hold level on a thermometer image. A touch that starts below y 100 starts a
 * repeating timer that raises actualTemp by 10 and posts the matching image. Lifting the finger,
 * cancelling the touch or sliding out of the image stops the timer, and so does pausing the
 * activity. Reaching 50 advances the level.
 */
package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class Level42 extends Level {

	ImageView imageThermometer;
	Timer timerTemp;
	int actualTemp= 10;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void prepareLevel() {
		imageThermometer= (ImageView) findViewById(R.id.level42_image_thermometer);
		imageThermometer.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Only presses lower than 100 px from the top of the image start heating;
					// other presses do nothing.
					if (event.getY() > 100) {
						startTempTimer();
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					stopTimerTemp();
					break;
				case MotionEvent.ACTION_MOVE:
					// Leaving the image to the left, to the right or below it stops heating;
					// moving above the top is not checked.
					if (event.getX() < 0 || imageThermometer.getWidth() < event.getX() || imageThermometer.getHeight() < event.getY()) {
						stopTimerTemp();
					}
					break;
				default:
					break;
				}
				
				// Returning true keeps the MOVE and UP events coming to this listener after DOWN.
				return true;
			}
		});
	}

	@Override
	int getContentView() {
		return R.layout.level42;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level42;
	}

	@Override
	int getHintId() {
		return R.string.hint_level42;
	}

	/**
	 * The null check keeps two timers from running at once. actualTemp is not reset when the timer
	 * stops, so heat adds up over several presses. Starting from 10, it reaches 20, 30, 40 and
	 * then 50 after four ticks, which is 2 s of holding in total.
	 */
	void startTempTimer() {
		if (timerTemp== null) {
			timerTemp= new Timer();
			timerTemp.schedule(new TimerTask() {
				
				@Override
				public void run() {
					actualTemp= actualTemp + 10;
					int imageId= 0;
					switch (actualTemp) {
					case 20:
						imageId= R.drawable.level80_temp20;
						break;
					case 30:
						imageId= R.drawable.level80_temp30;
						break;
					case 40:
						imageId= R.drawable.level80_temp40;
						break;
					case 50:
						imageId= R.drawable.level80_temp40;
						// actualTemp passes 50 only once, so goToNextLevel runs only on that tick;
						// later ticks fall to default.
						goToNextLevel();
						break;
					default:
						imageId= R.drawable.level80_temp40;
						break;
					}
					final int img= imageId;
					Runnable action= new Runnable() {
						public void run() {
							imageThermometer.setImageResource(img);
						}
					};
					imageThermometer.post(action);
				}
			}, 500, 500);
		}
	}
	/**
	 * Setting the field back to null lets startTempTimer create a new timer on the next press.
	 */
	void stopTimerTemp() {
		if (timerTemp != null) {
			timerTemp.cancel();
			timerTemp.purge();
			timerTemp= null;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		stopTimerTemp();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
