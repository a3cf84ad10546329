/*
 * Runs a tilt-controlled level in which the orientation sensor's pitch (roll on tablets) moves the
 * monkey image step by step toward the bananas. onSensorChanged only stores the latest tilt in y.
 * A Timer task started in onResume reads y every 50 ms, changes the monkey's rightMargin and posts
 * the new layout to the UI thread. The same task checks whether the monkey's box now contains the
 * bananas' box. The first time it does, the task calls goToNextLevelDelayed. Pressing any of the
 * three images calls perderPuntos.
 */
package com.jalrerio.android.brainytest2;

import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

public class Level25 extends Level implements SensorEventListener {

	private ImageView imageViewMonkey;
    private ImageView imageViewBananas;
    private ImageView imageViewBridge;
    
    private SensorManager sensorManager;
    /**
     * Created by createTimer on each resume and cancelled and set to null in onPause, so each
     * resume starts a fresh ticking thread.
     */
    Timer timer; 
    /**
     * Latest tilt in degrees; onSensorChanged writes it and the timer task reads it on every tick.
     */
    float y;
    /**
     * Starts true and is cleared on the first reach, so goToNextLevelDelayed is called at most
     * once even though the timer keeps ticking afterwards.
     */
    boolean win = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    void prepareLevel() {

    	imageViewMonkey = (ImageView) findViewById(R.id.level25_monkey);
    	imageViewBananas = (ImageView) findViewById(R.id.level25_bananas);
    	imageViewBridge = (ImageView) findViewById(R.id.level25_bridge);
    	
    	imageViewMonkey.setOnTouchListener(onTouchLosePoints);
    	imageViewBananas.setOnTouchListener(onTouchLosePoints);
    	imageViewBridge.setOnTouchListener(onTouchLosePoints);
    	
    }

    /**
     * Shared by all three images; only ACTION_DOWN calls perderPuntos, and returning true consumes
     * the rest of the gesture.
     */
    View.OnTouchListener onTouchLosePoints = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
            	perderPuntos ();
                break;
            }
            default:
                break;
            }
            return true;		
		}
	};
	
	void createTimer() {
		
		timer = new Timer();
		
		// The task runs on the Timer's own thread every 50 ms with no initial delay, about 20
		// steps per second.
		timer.schedule( new TimerTask() {
			
			@Override
			public void run() {
				
            	final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageViewMonkey.getLayoutParams();
            	
            	// Positive while the monkey's left edge lies to the right of the bananas' left
            	// edge; the rightMargin only grows while that holds.
            	final int diff = (imageViewMonkey.getLeft() - imageViewBananas.getLeft());
            	
            	// move the monkey according to the device tilt
            	if (y<-20 && params.rightMargin >= 0) {
            		// Each tick moves the margin by 8 px, so a tilt held past 20 degrees for one
            		// second (20 ticks) shifts it by 160 px.
            		params.rightMargin -= 8;
            	} else if (y>20 && diff > 0) {
            		params.rightMargin += 8;
            	}
            	
            	Runnable setMonkeyParams = new Runnable() {
					
					@Override
					public void run() {
						imageViewMonkey.setLayoutParams(params);
					}
				};
				// Views must be changed on the UI thread, so the updated params are posted to the
				// monkey view rather than applied from the timer thread.
				imageViewMonkey.post(setMonkeyParams);
            	
            	//comprobar si ha cruzado el puente
            	if (monkeyReachBananas() && win) {
            		win = false;
            		goToNextLevelDelayed(500);
            	}
            	
			}
		}, 0, 50);
	}
	
	/**
	 * True only when the bananas' bounding box lies entirely inside the monkey's: a monkey
	 * spanning x 100..300 covers bananas at 150..250 but not bananas at 250..350.
	 */
	boolean monkeyReachBananas () {
		
		Rect areaMonkey = new Rect (imageViewMonkey.getLeft(), imageViewMonkey.getTop(), imageViewMonkey.getRight(), imageViewMonkey.getBottom());
		Rect areaBananas = new Rect (imageViewBananas.getLeft(), imageViewBananas.getTop(), imageViewBananas.getRight(), imageViewBananas.getBottom());
		
		return areaMonkey.contains(areaBananas);
		
	};	
	
	
	@Override
	int getContentView() {
		return R.layout.level25;
	}
	
	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level25;
	}

	@Override
	int getHintId() {
		return R.string.hint_level25;
	}
	
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
 
    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION:
            	if (isTablet()) {
            		// Tablets read the roll value, other devices the pitch; either way y holds
            		// degrees of tilt.
            		y = event.values[2];
            	} else {
            		y = event.values[1];
            	}
                break;
        }
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
        // The timer starts after the sensor listener is registered; onPause cancels it and clears
        // the field, so only the current resume's timer moves the monkey.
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
}
