/*
 * Counts phone shakes from the accelerometer, vibrating on each one, and on the fifth swaps the
 * milk image for a broken bottle and moves on after one second. Readings only arrive between
 * onResume and onPause; tapping the cat or the milk costs points.
 */
package com.jalrerio.android.brainytest2;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * 12th Level of the game.<br>
 * Game: In this level, the user must break the milk bottle by shaking the
 * phone (5 times) to go to next level
 * 
 */
public class Level12 extends Level implements SensorEventListener {

	// Accelerometer
	private SensorManager sensorManager;
	/**
	 * A reading counts as a shake only when, over 100 ms, the summed value of the three axes
	 * changes by more than 14.
	 */
	private final int SHAKE_THRESHOLD = 1400;
	float lastX, lastY, lastZ;
	/**
	 * Starting at -1 lets the first reading pass the 100 ms gate; its diffTime is the whole clock
	 * value, so speed is near zero and the reading only seeds lastX, lastY and lastZ.
	 */
	long lastUpdate = -1;
	int timesShaked;

	// Views
	ImageView imageCat;
	ImageView imageMilk;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		activateVibration();
	}

	@Override
	void prepareLevel() {

		// Reset here so each preparation of the level starts counting from zero.
		timesShaked = 0;

		// Get views
		imageCat = (ImageView) findViewById(R.id.level12_image_cat);
		imageMilk = (ImageView) findViewById(R.id.level12_image_milk);

		// Set listeners
		imageCat.setOnClickListener(onclickLosePoints);
		imageMilk.setOnClickListener(onclickLosePoints);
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
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER:

			long curTime = System.currentTimeMillis();

			// Readings closer than 100 ms to the last accepted one are dropped, which also keeps
			// diffTime above 100.
			if ((curTime - lastUpdate) > 100) {

				long diffTime = (curTime - lastUpdate);
				lastUpdate = curTime;

				float x = event.values[0];
				float y = event.values[1];
				float z = event.values[2];

				// Example: axes summing to 9.8 and then 25.0, 100 ms apart, give 15.2 / 100 *
				// 10000 = 1520, which is above the threshold.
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

					// Check if shaked 5
					if (timesShaked == 5) {

						// Show broken milk
						imageMilk
								.setImageResource(R.drawable.level12_broken_milk);
						goToNextLevelDelayed(1000);
					}
				}
			}
			break;
		}
	}

	@Override
	int getContentView() {
		return R.layout.level12;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level12;
	}

	@Override
	int getHintId() {
		return R.string.hint_level12;
	}

}
