/*
 * Runs a level won by tilting the device. The orientation sensor writes one angle into y, and a
 * timer checking every 50 ms calls goToNextLevel once when y lies strictly between -100 and -70.
 * The sensor listener and the timer are started in onResume and both stopped in onPause, so
 * nothing is polled while the activity is paused. Tapping the earth or the arrow runs
 * onclickLosePoints.
 */
package com.jalrerio.android.brainytest2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Level37 - Orientation sensor
 * @see R.string#hint_level37
 * 
 *
 */
public class Level37 extends Level implements SensorEventListener {
	
	ImageView imageEarth;
	ImageView imageArrow;
	
	private SensorManager sensorManager;
	Timer timer;
	
	float y;
	/**
	 * Set on the first match so goToNextLevel is called once even though the timer keeps firing.
	 */
	boolean passed = false;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }
    
    @Override
    public void prepareLevel() {
    	
    	imageEarth = (ImageView) findViewById(R.id.level37_image_earth);
    	imageArrow = (ImageView) findViewById(R.id.level37_image_arrow);
    	
        imageEarth.setOnClickListener(onclickLosePoints);
        imageArrow.setOnClickListener(onclickLosePoints);
    }

	@Override
	int getContentView() {
		return R.layout.level37;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level37;
	}

	@Override
	int getHintId() {
		return R.string.hint_level37;
	}
	
	//SENSOR STUFF
	
	   @Override
	    protected void onResume() {
	        super.onResume();
	        // register this class as a listener for the orientation sensor
	        sensorManager.registerListener(this,
	        		sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
	                SensorManager.SENSOR_DELAY_NORMAL);
	        scheduleTimer();
	    }

	    @Override
	    protected void onPause() {
	        super.onPause();
	        // unregister listener
	        sensorManager.unregisterListener(this);
	        
	        // A fresh timer is created on each resume, so the old one is cancelled and dropped
	        // here.
	        if (timer != null) {
	        	timer.cancel();
	        	timer.purge();
	        	timer = null;
	        }
	    }

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			
		}
	
		void scheduleTimer() {
			timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					// Runs on the timer's background thread, not the UI thread; e.g. y = -85
					// passes, while -70 or -100 fail because both bounds are strict.
					if (-100 < y  && y < -70 && !passed) {
						passed = true;
						goToNextLevel();
					}

				}
			}, 0, 50);

		}
		
		@Override
		public void onSensorChanged(SensorEvent event) {
	        switch (event.sensor.getType()) {
	        case Sensor.TYPE_ORIENTATION:
	        	if (!isTablet()) {
	        		// Reads values[1] when isTablet() is false and values[2] otherwise.
	        		y = event.values[1];	
	        	} else {
	        		y = event.values[2];	
	        	}
	            
	            break;
	        }
	    }
    
}
