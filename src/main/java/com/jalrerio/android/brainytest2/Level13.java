package com.jalrerio.android.brainytest2;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 13th Level of the game.<br>
 * Game: The people move while the phone is tilted (A timer has been set to
 * move people). When the bus reaches people's spot, level is completed.
 * 
 */
public class Level13 extends Level implements SensorEventListener {

	// Used to move People
	Timer timer;
	/**
	 * Written by onSensorChanged and read by the timer task on the timer's own thread.
	 */
	float y;

	// Sensor
	private SensorManager sensorManager;

	// Views
	ImageView imageBus;
	ImageView imageBusStop;
	ImageView imagePeople;

	// Just count level once
	boolean passed = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	}

	@Override
	void prepareLevel() {

		// Get views
		imageBus = (ImageView) findViewById(R.id.level13_image_bus);
		imageBusStop = (ImageView) findViewById(R.id.level13_image_bus_stop);
		imagePeople = (ImageView) findViewById(R.id.level13_image_people);

		// Set listener
		imageBus.setOnClickListener(onclickLosePoints);
		imageBusStop.setOnClickListener(onclickLosePoints);
		imagePeople.setOnClickListener(onclickLosePoints);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_GAME);
		// A new timer is made on every resume. onPause cancels it and sets it to null, so only one
		// runs at a time.
		createTimer();
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}

	/**
	 * Moving people will be done on a timer, using a Runnable and post().<br>
	 * If Bus reaches People's spot (at its left), goes to next level.
	 */
	void createTimer() {
		timer = new Timer();

		// Schedule timer
		timer.schedule(new TimerTask() {

			@Override
			public void run() {

				// It must be big enough. The phone should be on rotated at left
				// or right.
				if (30 < y) {

					// Get people layout params
					final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imagePeople
							.getLayoutParams();

					// Set new people position
					params.rightMargin += 10;

					// Set params
					final Runnable action = new Runnable() {

						@Override
						public void run() {
							imagePeople.setLayoutParams(params);
						}
					};

					// Move People
					imagePeople.post(action);

					// If Bus reaches People (right is more than people's left)
					if (imageBus.getRight() >= imagePeople.getLeft()) {
						// The timer keeps running after the bus reaches people, so this flag keeps
						// goToNextLevel to a single call.
						if (!passed) {
							passed = true;
							goToNextLevel();
						}
					}
				}
			}
		}, 0, 50);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ORIENTATION:
			// Phones read values[1] and tablets read values[2], so the 30 check applies to a
			// different axis on each.
			if (!isTablet()) {
				y = event.values[1];
			} else {
				y = event.values[2];
			}
			break;
		}
	}

	@Override
	int getContentView() {
		return R.layout.level13;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level13;
	}

	@Override
	int getHintId() {
		return R.string.hint_level13;
	}

}
