/*
 * Sets up a level where only tapping the stop text calls goToNextLevel and a tap elsewhere on the
 * frame calls perderPuntos. It hides the inherited instruction text and gives the beginning, stop
 * and end texts the typeface from getTf().
 */
package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Level39
 *
 */
public class Level39 extends Level {

    FrameLayout frameLayoutFrame;

    TextView textViewStop;
    TextView textViewBeginning;
    TextView textViewEnd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void prepareLevel() {
        frameLayoutFrame = (FrameLayout) findViewById(R.id.level39_frame);

        textViewStop = (TextView) findViewById(R.id.level39_instruction_stop);

        textViewInstruction.setVisibility(View.GONE);
        textViewBeginning = (TextView) findViewById(R.id.level39_instruction_beginning);
        textViewEnd = (TextView) findViewById(R.id.level39_instruction_end);

        textViewBeginning.setTypeface(getTf());
        textViewStop.setTypeface(getTf());
        textViewEnd.setTypeface(getTf());

        textViewStop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goToNextLevel();
            }
        });

        // Taps that no clickable child of the frame consumes land here.
        frameLayoutFrame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                perderPuntos();
            }
        });
    }

    @Override
    int getContentView() {
        return R.layout.level39;
    }

    @Override
    float getPointsLevel() {
        return 10;
    }

    @Override
    int getInstructionId() {
        return R.string.instruction_level39;
    }

    @Override
    int getHintId() {
        return R.string.hint_level39;
    }
}
