/*
 * Wakes the panda after ten detected shakes. Accelerometer readings, sampled at most every 100 ms,
 * are turned into a speed value; each one over the threshold vibrates for 200 ms and counts, and
 * the tenth swaps in the awake image and moves on after 1.5 seconds. Listening runs only between
 * onResume and onPause, and tapping the panda loses points.
 */
package com.jalrerio.android.brainytest2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * 17th Level of the game.<br>
 * Game: The user must shake (10 times) the phone to wake up the panda, and go to
 * the next level
 * 
 */
public class Level17 extends Level implements SensorEventListener {

	// Accelerometer
	private SensorManager sensorManager;
	/**
	 * Same test as the milk level: over 100 ms, the sum of the three axes must change by more than
	 * 14.
	 */
	private final int SHAKE_THRESHOLD = 1400;
	float lastX, lastY, lastZ;
	/**
	 * At -1, the first reading's diffTime is the clock value itself, so it never counts as a shake
	 * and only stores the axes.
	 */
	long lastUpdate = -1;
	int timesShaked = 0;

	// Views
	ImageView imageViewPanda;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sensorManager = (SensorManager) getSystemService(
				Context.SENSOR_SERVICE);
		activateVibration();
	}

	@Override
	void prepareLevel() {

		// Get view
		imageViewPanda = (ImageView) findViewById(R.id.level17_image_panda);

		// Set listeners
		imageViewPanda.setOnClickListener(onclickLosePoints);

	}

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER:

			long curTime = System.currentTimeMillis();

			if ((curTime - lastUpdate) > 100) {

				long diffTime = (curTime - lastUpdate);
				lastUpdate = curTime;

				float x = event.values[0];
				float y = event.values[1];
				float z = event.values[2];

				// Example: a summed change of 20 over 200 ms gives 20 / 200 * 10000 = 1000, which
				// is below 1400 and ignored.
				float speed = Math.abs(x + y + z - lastX - lastY - lastZ)
						/ diffTime * 10000;

				lastX = x;
				lastY = y;
				lastZ = z;

				if (speed > SHAKE_THRESHOLD) {

					// Add shakes
					timesShaked++;

					// Vibrate
					vibrate(200);

					// Check if shaked 10
					if (timesShaked == 10) {

						// Show panda happy
						final Runnable action = new Runnable() {

							@Override
							public void run() {
								// Show wake up panda
								imageViewPanda
										.setImageResource(R.drawable.level17_panda_wake_up);
								goToNextLevelDelayed(1500);
							}
						};
						// The image change and the delayed transition are queued on the panda
						// view, so they run on its UI thread.
						imageViewPanda.post(action);
					}
				}
			}
			break;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	int getContentView() {
		return R.layout.level17;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level17;
	}

	@Override
	int getHintId() {
		return R.string.hint_level17;
	}
}
