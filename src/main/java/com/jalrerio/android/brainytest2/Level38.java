/*
 * Runs a level where tilting the device past a threshold makes four paper images rise one after
 * another until each leaves the top of the frame; when the fourth has gone, goToNextLevel is
 * called. Orientation events start the mover when values[2] is below -70 (or values[1] is above 70
 * when isTablet() is true) and stop it otherwise, so papers only move while the tilt is held. The
 * mover is a 50 ms timer that raises the current paper by 10 px per tick. onPause unregisters the
 * sensor and stops the mover. Tapping the trash can runs onclickLosePoints.
 */
package com.jalrerio.android.brainytest2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Level38
 *
 */
public class Level38 extends Level implements SensorEventListener {

    /**
     * Holds the four papers in the order they rise; its length of 4 matches the end check in the
     * mover.
     */
    ImageView[] papers = new ImageView[4];
    ImageView imagePaper1;
    ImageView imagePaper2;
    ImageView imagePaper3;
    ImageView imagePaper4;

    ImageView imageTrashCan;

    FrameLayout frameContainer;

    private SensorManager sensorManager;
    Timer timerMover;

    /**
     * Index into papers of the one currently moving; kept within 0 to 3.
     */
    int actualPaper = 0;

    boolean passed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void prepareLevel() {
        frameContainer = (FrameLayout) findViewById(R.id.level38_frame);

        imageTrashCan = (ImageView) findViewById(R.id.level38_image_trash_can);

        imagePaper1 = (ImageView) findViewById(R.id.level38_image_paper1);
        imagePaper2 = (ImageView) findViewById(R.id.level38_image_paper2);
        imagePaper3 = (ImageView) findViewById(R.id.level38_image_paper3);
        imagePaper4 = (ImageView) findViewById(R.id.level38_image_paper4);

        imageTrashCan.setOnClickListener(onclickLosePoints);

        papers[0] = imagePaper1;
        papers[1] = imagePaper2;
        papers[2] = imagePaper3;
        papers[3] = imagePaper4;

    }

    @Override
    int getContentView() {
        return R.layout.level38;
    }

    @Override
    float getPointsLevel() {
        return 10;
    }

    @Override
    int getInstructionId() {
        return R.string.instruction_level38;
    }

    @Override
    int getHintId() {
        return R.string.hint_level38;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // register this class as a listener for the orientation sensor
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // unregister listener
        sensorManager.unregisterListener(this);
        stopMover();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        

    }

    void startMover() {
        // The null check stops repeated sensor events from stacking timers while the tilt is held.
        if (timerMover == null) {
            timerMover = new Timer();
            timerMover.schedule(new TimerTask() {

                @Override
                public void run() {
                    if (!passed) {
                        final ImageView v = papers[actualPaper];

                        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
                        // At 10 px every 50 ms a paper rises 200 px per second.
                        params.bottomMargin+=10;

                        // The timer runs on a background thread, so the new params are applied on
                        // the UI thread by posting to the view.
                        Runnable setPaperParams = new Runnable() {
                            @Override
                            public void run() {
                                v.setLayoutParams(params);
                            }
                        };

                        papers[actualPaper].post(setPaperParams);

                        // getBottom comes from the last layout; once it is negative the paper is
                        // wholly above the frame's top and the next one starts.
                        if (v.getBottom() < 0) {
                            actualPaper++;

                            if (actualPaper == 4) {
                                // Held at 3 so the index stays inside papers after the last paper
                                // leaves.
                                actualPaper = 3;
                                passed = true;
                                goToNextLevel();
                            }
                        }
                    }


                }
            }, 0, 50);


        }
    }

    void stopMover() {
        if (timerMover != null) {
            timerMover.cancel();
            timerMover.purge();
            timerMover = null;
        }
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION:
                if (!isTablet()) {
                    if (event.values[2] < -70) {
                        startMover();
                    } else {
                        stopMover();
                    }
                } else {
                    if (event.values[1] > 70) {
                        startMover();
                    } else {
                        stopMover();
                    }

                }

                break;
        }
    }
}
