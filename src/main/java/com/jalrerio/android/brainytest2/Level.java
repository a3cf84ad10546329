/*
 * Runs one timed question screen: a countdown drains the level's points, a hint can be bought for
 * points, and the game advances on a win or goes to GameOver when time runs out. onCreate inflates
 * the subclass layout, restores or sets up the countdown and builds the shared header. onStart
 * starts the clock, and the first onResume lets the subclass build its question and sizes the seek
 * bar. A Timer thread lowers progress and recomputes the IQ on each tick, while wrong answers take
 * away time under the same lock. Subclasses supply the layout, the question setup, the instruction
 * and hint text, and the points the level is worth.
 */
package com.jalrerio.android.brainytest2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public abstract class Level extends MainActivity {

	abstract int getContentView();

	abstract void prepareLevel();

	abstract int getInstructionId();

	abstract int getHintId();

	abstract float getPointsLevel();	

	/**
	 * Bundle keys under which onSaveInstanceState stores the clock's maximum and its remaining
	 * ticks.
	 */
	private static final String MAX = "ProgressMax";
	
	private static final String TAG = "TimerProgress";

	protected Button buttonNextLevel;

	protected TextView textViewInstruction;

	protected SeekBar seekBarProgress;

	/**
	 * Remaining ticks of the countdown. The timer tick and perderPuntos both change it while
	 * holding the lock on this activity.
	 */
	protected Integer progress;

	protected TextView textViewProgress;

	private Timer timer;

	private int maxProgress;

	/**
	 * The clock runs for this many seconds. At a 50 ms period that is 20 ticks per second, so 20 *
	 * 60 = 1200 ticks in total.
	 */
	final int SEGUNDOSMAX=60;
	
	/**
	 * Points taken away by hints. Each hint adds 10, and every tick subtracts the total from the
	 * IQ.
	 */
	int puntosPerdidos=0;
	
	/**
	 * Set by the first goToNextLevel call, so a second tap or a delayed call cannot advance twice.
	 */
	boolean won=false;
	
	/**
	 * Limits prepareLevel and the seek bar setup to the first onResume.
	 */
	boolean ready=false;
	
	protected View.OnClickListener onclickLosePoints = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			perderPuntos();
		}
	};
	
	protected View.OnClickListener onclickWinLevel = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			goToNextLevel();			
		}
	};

	protected ImageView buttonShowHint;

	private DialogInterface.OnCancelListener onCancelHint = new DialogInterface.OnCancelListener() {

		@Override
		public void onCancel(DialogInterface dialog) {
			startTimer();
		}
	};

	protected ImageView buttonShowPause;
	
	Timer timerDelayed=null;
	
	/**
	 * Advances after msec milliseconds on a one-shot Timer thread. The won flag stops this from
	 * advancing again if the level was already left.
	 */
	protected void goToNextLevelDelayed(long msec){
		timerDelayed=new Timer();
		
		timerDelayed.schedule(new TimerTask() {
			@Override
			public void run() {
				goToNextLevel();
			}
		}, msec);		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(getContentView());
		
		// A recreated activity keeps its remaining time. A fresh one starts with the full 1200
		// ticks.
		if(savedInstanceState!=null){
			progress = savedInstanceState.getInt(TAG);
			maxProgress = savedInstanceState.getInt(MAX);
		}else{
			progress = 20 * SEGUNDOSMAX;
			maxProgress = progress;
		}
		
		won = false;
		cargarEncabezado();		
		
		// The IQ starts as if all of the level's points were kept. The first tick then scales it
		// by the time left.
		setActualIQ(getInitialIQ() + getPointsLevel());
	}
	
	/**
	 * Inflates the header (instruction, timer bar, hint and pause buttons) and puts it into the
	 * encabezado container. The container's old children are removed first, so a second call does
	 * not stack headers.
	 */
	public void cargarEncabezado() {
		RelativeLayout frame = (RelativeLayout) findViewById(R.id.encabezado);
		RelativeLayout rl = (RelativeLayout) this.getLayoutInflater().inflate(R.layout.encabezado, null);
		textViewInstruction = (TextView) rl.findViewById(R.id.encabezado_instruccion);
		textViewInstruction.setTypeface(getTf());
		textViewInstruction.setText(getString(getInstructionId()));
		
		seekBarProgress = (SeekBar) rl.findViewById(R.id.level_seekBar_timer);
		// The bar only shows time; disabling it stops the player from dragging it.
		seekBarProgress.setEnabled(false);
		seekBarProgress.bringToFront(); 

		buttonShowHint = (ImageView) rl.findViewById(R.id.level_show_hint);
		buttonShowHint.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AlertDialog.Builder b = new AlertDialog.Builder(Level.this);
				// The clock stops while the hint dialogs are open. "No", the hint's OK or closing
				// either dialog starts it again.
				timer.cancel();
				timer.purge();
				b.setIcon(android.R.drawable.ic_dialog_alert);
				b.setTitle(R.string.hint_dialog_header);
				b.setMessage(R.string.hint_question);
				b.setPositiveButton(android.R.string.yes,new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						AlertDialog.Builder hintDialog = new AlertDialog.Builder(Level.this);
						hintDialog.setIcon(R.drawable.seek_thumb_normal);
						hintDialog.setTitle(R.string.hint_dialog_title);
						hintDialog.setMessage(getString(getHintId()));
						hintDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								startTimer();

							}
						});
						hintDialog.setOnCancelListener(onCancelHint);
						hintDialog.show();							
						// The 10-point hint penalty applies as soon as the hint dialog is shown,
						// before the player dismisses it.
						perderPuntosHint();
					}
				});
				b.setOnCancelListener(onCancelHint);
				b.setNegativeButton(android.R.string.no,new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						startTimer();
					}
				});
								
				b.show();

			}
		});
		
		buttonShowPause = (ImageView) rl.findViewById(R.id.level_show_pause);
		buttonShowPause.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				goToPause();
			}
		});

		

		frame.removeAllViews();
		frame.addView(rl);
		textViewProgress = (TextView) frame.findViewById(R.id.level_textIQ);
	}

	public void startTimer() {
		// A clock already running (onStart while a hint dialog is open) is replaced, not doubled.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				
				synchronized (Level.this) {
					// At 0 the tick opens GameOver instead of counting below zero. The check and
					// the decrement share a lock with perderPuntos.
					if (progress == 0) {
						goToGameOver();
					} else {
						progress--;
					}
				}
				// IQ = initial - hint points + level points * remaining fraction. For example,
				// initial 100, 10 hint points, 5 level points and 600 of 1200 ticks give 100 - 10
				// + 5 * 0.5 = 92.5. A result below 0 is clamped to 0.
				setActualIQ(getInitialIQ()-puntosPerdidos+getPointsLevel()*(((double)progress/maxProgress)));
				if(getActualIQ()<0){
					setActualIQ(0);
				}
				// This runs on the Timer thread, so the text and hint button changes are posted to
				// the UI thread.
				textViewProgress.post(new Runnable() {
					
					@Override
					public void run() {
						// 400 ticks is 20 seconds left at 50 ms per tick; from then on the hint
						// button is shown.
						if (progress <= 400) {
							buttonShowHint.setVisibility(View.VISIBLE);
							buttonShowHint.bringToFront();
						}
						textViewProgress.setText(getString(R.string.level_score)+String.format("%.2f", getActualIQ()));
					}
				});
				seekBarProgress.setProgress(progress);
			}
		}, 50, 50);
	}

	/**
	 * A wrong answer costs 100 ticks (5 seconds). With fewer ticks left, progress drops to 0, so
	 * the next tick ends the game.
	 */
	void perderPuntos() {
		playAudio(R.raw.sound_lose_points);
		synchronized (this) {
			if(100<=progress){
				progress-=100;
			}else{
				progress=0;
			}
		}
	}
	
	void perderPuntosHint() {		
		puntosPerdidos+=10;
	}

	/**
	 * Pause opens as a separate activity with request code 1. This activity's onPause and onStop
	 * stop the clock, and onStart restarts it on return.
	 */
	private void goToPause() {
		Intent pause = new Intent(getBaseContext(), Pause.class);
		startActivityForResult(pause, 1);
	}

	void goToNextLevel() {
		if(!won){
			won=true;
			playAudio(R.raw.sound_next_level);
			setActualLevel(getNextLevel());			
			goTo(getActualLevel());
		}
	}

	void goToGameOver() {
		goTo(GameOver.class);
	}
	
	
	@Override
	protected void onStop() {
		super.onStop();
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
		
	}

	@Override
	protected void onStart() {
		// The clock restarts on every start, counting on from whatever progress was left or
		// restored.
		startTimer();
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
        if (!ready) { 
	    	prepareLevel();
	    	seekBarProgress.setMax(maxProgress);
			seekBarProgress.setProgress(progress);
			ready=true;
		}
		
	}

	@Override
	public void onBackPressed() {
		goToMain();
	}
	
	@Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(TAG, progress);
        outState.putInt(MAX, maxProgress);
        super.onSaveInstanceState(outState);
    }
}
