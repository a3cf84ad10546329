/*
 * Runs a tilt level in which the device's orientation raises or lowers a TV image by changing its
 * bottom margin. The sensor listener stores the latest reading in z, and a timer task reads z
 * every 50 ms and moves the margin. Each layout and image change is posted to the view so that it
 * runs on the UI thread. Reaching 90 passes the level. Falling to 40 shows a broken TV, and 500 ms
 * later restartLevel costs points, puts the TV back at 203 and starts a new timer. onPause stops
 * the sensor and both timers, and onResume starts them again.
 */
package com.jalrerio.android.brainytest2;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class Level40 extends Level implements SensorEventListener {

	int timesRedButtonPressed= 0;
	ImageView imageViewTv;
	Timer timer;
	Timer timer2;
	private SensorManager sensorManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Get an instance of the SensorManager
		sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
	}

	@Override
	public void prepareLevel() {
		imageViewTv = (ImageView) findViewById(R.id.level40_image_tv);
		imageViewTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				perderPuntos();				
			}
		});
		startTimerGravity();

	}

	@Override
	int getContentView() {
		return R.layout.level40;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level40;
	}

	@Override
	int getHintId() {
		return R.string.hint_level40;
	}

	/**
	 * Latest orientation angle on the axis chosen by onSensorChanged; the timer thread reads it on
	 * every tick.
	 */
	float z;
	
	/**
	 * Each call creates a new Timer and replaces the field, so the task that restartLevel starts
	 * runs on a fresh timer.
	 */
	void startTimerGravity() {
		timer = new Timer();
		TimerTask task = new TimerTask() {
			// Makes sure goToNextLevel runs once even if another tick is already queued when the
			// timer is cancelled.
			boolean passed= false;
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageViewTv.getLayoutParams();
				// Phones count as tilted below -70 on values[2], and tablets above 70 on
				// values[1], because onSensorChanged stores a different axis for each.
				if ((!isTablet() && z < -70) || (isTablet() && z > 70)) {
					// Rises 2 per 50 ms tick; starting from the 40 floor, 25 ticks (1.25 s) reach
					// 90.
					params.bottomMargin = params.bottomMargin + 2;
					if (params.bottomMargin >= 90 && !passed) {
						passed= true;
						timer.cancel();
						timer.purge();						
						goToNextLevel();
					}
				} else {
					// Falls 3 per tick and is clamped at 40; from the reset value of 203 that
					// takes 55 ticks, about 2.75 s.
					params.bottomMargin = params.bottomMargin - 3;
					if (params.bottomMargin < 40) {
						params.bottomMargin = 40;
					}
					if (params.bottomMargin == 40) {
						Runnable action = new Runnable() {
							public void run() {
										imageViewTv.setImageResource(R.drawable.level40_broken_tv);
							}
						};
						// The image is changed from the timer thread, so the change is posted to
						// the view to run on the UI thread.
						imageViewTv.post(action);
						
						timer2 = new Timer();
						TimerTask restartTask = new TimerTask() {
							@SuppressWarnings("deprecation")
							@Override
							public void run() {
								restartLevel();
								timer2.cancel();
								timer2.purge();								
							}
						};
						// Cancelling the gravity timer stops further ticks while the broken TV
						// shows for 500 ms before the restart.
						timer2.schedule(restartTask, 500);
						timer.cancel();
						timer.purge();
					}
				}
				updateTvImagePosition(params);
			}
		};
		timer.schedule(task, 0, 50);
	}

	void updateTvImagePosition(final FrameLayout.LayoutParams params) {
		Runnable setTvParams = new Runnable() {
			public void run() {
				imageViewTv.setLayoutParams(params);
			}
		};
		imageViewTv.post(setTvParams);
	}
	
	/**
	 * Runs on timer2's thread; the params object is changed here and then applied through a posted
	 * runnable.
	 */
	void restartLevel() {
		perderPuntos();
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageViewTv.getLayoutParams();
		params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 203);
		Runnable action = new Runnable() {
			public void run() {
						imageViewTv.setImageResource(R.drawable.level40_tv);
			}
		};
		imageViewTv.post(action);
		updateTvImagePosition(params);
		startTimerGravity();
	}
	
	@Override
    protected void onResume() {
        // The TV stands still while the level is paused and moves again from here.
        if (ready) {
            startTimerGravity();
        }
        super.onResume();
        // The listener is removed again in onPause, so z stops changing while the level is paused.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
        timer.cancel();
        // timer2 is only created after the TV first hits the floor, so it may still be null here.
        if (timer2 != null) {
            timer2.cancel();
        }
    }

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) 
	{
		// Only orientation events change z; phones store values[2] and tablets values[1].
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ORIENTATION:
			if (!isTablet()) {				
				z = event.values[2];
			} else {
				z = event.values[1];
			}			
			break;
		}
	}

}
