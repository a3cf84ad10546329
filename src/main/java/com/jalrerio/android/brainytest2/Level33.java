/*
 * Runs a flip-the-device level. The orientation sensor's roll and pitch are checked on each
 * reading. When the device is close to the ±180 end of the pitch range with little roll, the light
 * image is switched off and goToNextLevelDelayed is called. The sensor listener is registered in
 * onResume and removed in onPause. No timer is used.
 */
package com.jalrerio.android.brainytest2;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ImageView;

public class Level33 extends Level implements SensorEventListener {

	ImageView imageViewLight;
    private SensorManager sensorManager;
    
    /**
     * Set on the first match so that the image swap and goToNextLevelDelayed happen only once,
     * even though later readings still match.
     */
    boolean passed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    public void prepareLevel() {
    	
        imageViewLight = (ImageView) findViewById(R.id.level33_light);         

    }

	
	@Override
	int getContentView() {
		return R.layout.level33;
	}
	
	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level33;
	}

	@Override
	int getHintId() {
		return R.string.hint_level33;
	}
   
    

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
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
            case Sensor.TYPE_ORIENTATION: {
            	
            	// Roll and pitch are in degrees. Pitch spans -180..180, so |y| > 170 means within
            	// 10 degrees of its end, while |z| < 20 keeps the device's sides nearly level.
            	float z = event.values[2];
            	float y = event.values[1];
            	
            	// device turned upside down
            	if (Math.abs(z)<20 && Math.abs(y)>170 && !passed) {
            		passed = true;
            		imageViewLight.setImageResource(R.drawable.level33_light_off);
            		// The 1000 ms delay leaves the switched-off light on screen before the level
            		// changes.
            		goToNextLevelDelayed(1000);
            	}
            	
                break;
            }
        }
    }

   
}
