/*
 * Runs a level driven by a press counter on the blue button: the third press reveals the red
 * button and turns on dragging inside the squares frame, the fourth calls goToNextLevel, and later
 * presses do nothing. Tapping the red button calls perderPuntos. Once enabled, a drag anywhere on
 * the frame moves the red button by changing its margins, measured from where the finger and the
 * margins were when the touch began.
 */
package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

/**
 * Level35
 *
 */
public class Level35 extends Level {

    /**
     * Only ever incremented, so the third and fourth presses each trigger their case exactly once.
     */
    int timesBlueButtonPressed = 0;

    ImageButton buttonRed;

    FrameLayout frameLayoutSquares;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void prepareLevel() {
        frameLayoutSquares = (FrameLayout) findViewById(R.id.level35_squares);

        ImageButton buttonBlue = (ImageButton) findViewById(R.id.level35_button_blue);
        buttonBlue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countBlueButtonPressed();

            }
        });

        buttonRed = (ImageButton) findViewById(R.id.level35_button_red);
        buttonRed.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                perderPuntos();
            }
        });

    }

    /**
     * Called only when the press counter reaches 3, so the listener is installed once; it moves
     * buttonRed even though the touches land on the frame.
     */
    void activateFrameSensibility() {
        frameLayoutSquares.setOnTouchListener(new View.OnTouchListener() {

            float xStart;
            float yStart;

            int startMarginLeft;
            int startMarginRight;
            int startMarginTop;
            int startMarginBottom;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The cast to FrameLayout.LayoutParams requires buttonRed to sit directly inside a
                // FrameLayout.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) buttonRed.getLayoutParams();

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates keep the drag distance measured in one frame of
                        // reference for the whole touch.
                        xStart = event.getRawX();
                        yStart = event.getRawY();

                        startMarginLeft = params.leftMargin;
                        startMarginTop = params.topMargin;
                        startMarginRight = params.rightMargin;
                        startMarginBottom = params.bottomMargin;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float newX = event.getRawX();
                        float newY = event.getRawY();

                        float difX = xStart - newX;
                        float difY = yStart - newY;

                        int marginLeft = params.leftMargin;
                        int marginRight = params.rightMargin;
                        int marginTop = params.topMargin;
                        int marginBottom = params.bottomMargin;

                        if (difX != 0) {
                            // Margins are set from the start values rather than the current ones,
                            // so offsets do not build up; e.g. a finger moving from x 100 to 130
                            // gives difX -30, leftMargin start + 30 and rightMargin start - 30,
                            // moving the button 30 px right.
                            marginLeft = startMarginLeft - Math.round(difX);
                            marginRight = startMarginRight + Math.round(difX);
                        }

                        if (difY != 0) {
                            marginTop = startMarginTop - Math.round(difY);
                            marginBottom = startMarginBottom + Math.round(difY);
                        }

                        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                        buttonRed.setLayoutParams(params);

                        break;
                }

                // Returning true keeps the frame receiving the MOVE events that follow DOWN.
                return true;
            }
        });
    }

    void countBlueButtonPressed() {
        timesBlueButtonPressed++;

        switch (timesBlueButtonPressed) {
            case 4:
                goToNextLevel();
                break;
            case 3:
                buttonRed.setVisibility(View.VISIBLE);
                activateFrameSensibility();
                break;

        }

    }

    @Override
    int getContentView() {
        return R.layout.level35;
    }

    @Override
    float getPointsLevel() {
        return 10;
    }

    @Override
    int getInstructionId() {
        return R.string.instruction_level35;
    }

    @Override
    int getHintId() {
        return R.string.hint_level35;
    }

}
