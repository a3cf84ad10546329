/*
 * Runs a wait level: five seconds after the last resume or tap, the timer calls goToNextLevel.
 * Each tap on the continue text costs points and restarts the countdown, and pausing cancels it.
 */
package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class Level44 extends Level {

	TextView textViewContinue;
	Timer timer2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void prepareLevel() {
		textViewContinue= (TextView) findViewById(R.id.level44_text_continue);
		textViewContinue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The timer is stopped and then started, so each tap begins a full 5 s wait again.
				perderPuntos();
				stopTimer2();
				startTimer2();
			}
		});
		
		textViewContinue.setTypeface(getTf());
	}

	/**
	 * A new task is only scheduled when none is pending, so onResume cannot queue a second one.
	 */
	private void startTimer2() {
		if (timer2 == null) {
			timer2= new Timer();
			TimerTask task= new TimerTask() {
				@Override
				public void run() {
					goToNextLevel();
				}
			};
			// A one-shot task: 5 * 1000 gives a delay of 5000 ms.
			timer2.schedule(task, 5*1000);
		}
	}
	
	/**
	 * Nulling the field lets the next startTimer2 call schedule a new task.
	 */
	private void stopTimer2() {
		if (timer2 != null) {
			timer2.cancel();
			timer2.purge();
			timer2= null;
		}
	}
	
	@Override
	int getContentView() {
		return R.layout.level44;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level44;
	}

	@Override
	int getHintId() {
		return R.string.hint_level44;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		stopTimer2();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Starts the countdown again after a pause; onPause throws the old countdown away, so a
		// resumed wait starts over at 5 s.
		startTimer2();
	}
}
