/*
 * Uses the compass heading (values[0]) to require one full turn of the device in forward steps,
 * then calls goToNextLevel. position follows the heading only in small forward steps. A jump from
 * above 350 to below 180 marks the wrap past 360 and sets crossed. After the wrap, any heading
 * above the starting heading minus 10 wins. Tapping the nut uses onclickLosePoints.
 */
package com.jalrerio.android.brainytest2;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

public class Level26 extends Level implements SensorEventListener {

	ImageView imageNut;
	
    private SensorManager sensorManager;
    
    /**
     * 1000 lies outside the 0..360 heading range and marks that no reading has arrived yet.
     */
    float position = 1000;
    float initialPosition = 1000;
    boolean crossed = false;
    boolean win = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        activateVibration();
    }

    @Override
    public void prepareLevel() {
    	
        imageNut = (ImageView) findViewById(R.id.level26_image_nut);    
        imageNut.setOnClickListener(onclickLosePoints);

    }

	
	@Override
	int getContentView() {
		return R.layout.level26;
	}
	
	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level26;
	}

	@Override
	int getHintId() {
		return R.string.hint_level26;
	}
   
    
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
 
    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION:
            	float x = event.values[0];
            	// The first reading sets both the current and the starting position; headings
            	// under 10 are raised to 10.
            	if (position == 1000) {
            		if (x<10) {
            			x=10;
            		}
            		position = x;
            		initialPosition = position;
            	}
            	
            	// Wrap past 360: for example, position 355 followed by a reading of 5 sets
            	// position to 5 and crossed to true.
            	if (350 < position && x < 180) {
            		
            		position = x;
            		crossed = true;
            		
            	}
            	// Only forward steps of under 20 degrees are followed. From 30, a reading of 45
            	// moves position to 45, but 60, or any backward turn, leaves it unchanged.
            	if (position <= x && x <  position + 20) {
            		
                	position = x;
                	// win limits goToNextLevel to a single call even though later readings still
                	// satisfy the condition.
                	if (crossed && ((initialPosition - 10 < x)) && !win) {
                		win = true;
                		goToNextLevel();
                	}
            	}
            	
                Log.i("position", position+"");
                Log.i("positionInitial", initialPosition+"");
                Log.i("x", x+"");
                
            break;
        }
        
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
    
}
