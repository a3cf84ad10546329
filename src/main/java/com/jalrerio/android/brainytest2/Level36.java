/*
 * Runs a level where the three balls are wrong taps (onclickLosePoints) and the net image can be
 * dragged only vertically, by shifting its top and bottom margins from their values at the start
 * of the touch. After every touch event on the net, its top edge is compared with a line just
 * below the middle of the frame, and the first time it passes, goToNextLevel is called.
 */
package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Level36
 *
 */
public class Level36 extends Level {

    FrameLayout frameLayout;

    ImageView imageBall1;
    ImageView imageBall2;
    ImageView imageBall3;
    ImageView imageNet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void prepareLevel() {

        frameLayout = (FrameLayout) findViewById(R.id.level36_frame_frame);

        imageBall1 = (ImageView) findViewById(R.id.level36_image_ball1);
        imageBall2 = (ImageView) findViewById(R.id.level36_image_ball2);
        imageBall3 = (ImageView) findViewById(R.id.level36_image_ball3);
        imageNet = (ImageView) findViewById(R.id.level36_image_net);

        imageBall1.setOnClickListener(onclickLosePoints);
        imageBall2.setOnClickListener(onclickLosePoints);
        imageBall3.setOnClickListener(onclickLosePoints);

        imageNet.setOnTouchListener(dragDropMethod);
    }

    View.OnTouchListener dragDropMethod = new View.OnTouchListener() {

        float yStart;

        int startMarginTop;
        int startMarginBottom;

        // Latches the success so goToNextLevel runs once even though the check repeats on every
        // later touch event.
        boolean win=false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    yStart = event.getRawY();

                    startMarginTop = params.topMargin;
                    startMarginBottom = params.bottomMargin;
                    break;

                case MotionEvent.ACTION_UP:
                    // Logs the release point in the net's own coordinates; nothing else happens on
                    // release.
                    Log.i("x", event.getX() + "");
                    Log.i("y", event.getY() + "");
                    break;

                case MotionEvent.ACTION_MOVE:
                    float newY = event.getRawY();

                    float difY = yStart - newY;

                    // Horizontal margins are passed through unchanged, which keeps the drag
                    // vertical.
                    int marginLeft = params.leftMargin;
                    int marginRight = params.rightMargin;
                    int marginTop = params.topMargin;
                    int marginBottom = params.bottomMargin;

                    if (difY != 0) {
                        // E.g. dragging down 50 px gives difY -50, so topMargin grows by 50 and
                        // bottomMargin shrinks by 50.
                        marginTop = startMarginTop - Math.round(difY);
                        marginBottom = startMarginBottom + Math.round(difY);
                    }

                    params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                    v.setLayoutParams(params);

                    break;
            }

            // Threshold example: a frame 800 px tall and a middle ball 100 px tall put the line at
            // 400 + 50 = 450, so a net top of 451 wins; getTop reports the last completed layout,
            // not the margins just set.
            if (!win && imageNet.getTop()
                    > ((double) frameLayout.getHeight() / 2) + ((double) imageBall2.getHeight() / 2)) {
                win = true;
                goToNextLevel();
            }

            return true;
        }
    };

    @Override
    int getContentView() {
        return R.layout.level36;
    }

    @Override
    float getPointsLevel() {
        return 10;
    }

    @Override
    int getInstructionId() {
        return R.string.instruction_level36;
    }

    @Override
    int getHintId() {
        return R.string.hint_level36;
    }

}
