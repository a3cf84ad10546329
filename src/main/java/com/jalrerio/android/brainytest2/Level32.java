/*
 * Runs a tilt-and-find level in which tilting the device lifts the house image to reveal the coin.
 * onSensorChanged stores the tilt in z. A Timer task started in onResume reads z every 50 ms,
 * raises or lowers the house's bottomMargin and posts the new layout to the UI thread. Tapping the
 * coin stops the timer and calls goToNextLevel. Pressing the house calls perderPuntos. onPause
 * unregisters the sensor and cancels the timer, so each resume schedules a new one.
 */
package com.jalrerio.android.brainytest2;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class Level32 extends Level implements SensorEventListener {

	private ImageView imageViewHouse;
    private ImageView imageViewCoin;
    private SensorManager sensorManager;
    Timer timer;  
    /**
     * Tilt in degrees: roll on phones, pitch on tablets. onSensorChanged writes it and each timer
     * tick reads it.
     */
    float z;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    public void prepareLevel() {

        imageViewCoin = (ImageView) findViewById(R.id.level32_image_coin);     
        imageViewHouse = (ImageView) findViewById(R.id.level32_image_house);
   
        imageViewCoin.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				// The timer is stopped before goToNextLevel so the house stops moving. onPause may
				// cancel it again later, which Timer accepts with no effect.
				timer.cancel();
				timer.purge();
				goToNextLevel();
			}
		});
        
        imageViewHouse.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                	perderPuntos ();
                    break;
                }
                default:
                    break;
                }
                // Returning true consumes the gesture, so only the initial press calls
                // perderPuntos.
                return true;	
			}
		});
        
    }


	@Override
	int getContentView() {
		return R.layout.level32;
	}

		
	void scheduleTimer() {
		
		timer = new Timer();						
		
		// The task runs every 50 ms on the Timer thread, starting at once.
		timer.schedule( new TimerTask() {
			
			public void run() {
				
            	final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageViewHouse.getLayoutParams();
            	
            	// tilted far enough: lift the house, otherwise let it sink back to 0
            	if (!isTablet() && z < -70) {
            		// Phones must tilt below -70 and tablets above 70. While held there, the house
            		// rises 10 px per tick, reaching 100 px after half a second.
            		params.bottomMargin += 10;
            	} else if (isTablet() && z > 70) {
                    params.bottomMargin += 10;
            	} else {
            		// Otherwise the house sinks 15 px per tick and is clamped at 0. From 100 px it
            		// is back down after 7 ticks, about 350 ms.
            		params.bottomMargin -= 15;
            		if (params.bottomMargin<0) {
            			params.bottomMargin = 0;
            		}
            	}
            	
            	Runnable setHouseParams = new Runnable() {
					
					@Override
					public void run() {
						imageViewHouse.setLayoutParams(params);
					}
				};
				// Layout changes must run on the UI thread, so the params are posted to the house
				// view instead of being applied from the timer thread.
				imageViewHouse.post(setHouseParams);
            	
			}
		}, 0, 50);
	}
	
	
	@Override
	float getPointsLevel() {
		return 10;
	}


	@Override
	int getInstructionId() {
		return R.string.instruction_level32;
	}
	
	@Override
	int getHintId() {
		return R.string.hint_level32;
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
	            SensorManager.SENSOR_DELAY_GAME);
	    // The timer is scheduled here rather than in prepareLevel, so it is recreated after every
	    // onPause.
	    scheduleTimer();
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
	
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
	
	public void onSensorChanged(SensorEvent event) {
	    switch (event.sensor.getType()) {
	        case Sensor.TYPE_ORIENTATION:
	        	if (!isTablet()) {
	        		// Phones read roll and tablets read pitch, the opposite of the Level25 choice.
	        		z = event.values[2];
	        	} else {
	        		z = event.values[1];
	        	}
	            break;
	    }
	}
	
}
