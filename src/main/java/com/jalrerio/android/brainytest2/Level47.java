/*
 * Runs a level where tapping the button image turns the computer image off and advances after 1000
 * ms. Tapping the computer costs points. The computer can be dragged, since a touch listener moves
 * it by changing its FrameLayout margins.
 */
package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class Level47 extends Level {

	ImageView imageComputer;
	ImageView imageButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void prepareLevel() {
		imageComputer= (ImageView) findViewById(R.id.level47_computer);
		imageButton= (ImageView) findViewById(R.id.level47_button);
		imageComputer.setOnClickListener(onclickLosePoints);
		// onTouch returns false, so the view's own touch handling, and with it the click listener,
		// still receives each event.
		imageComputer.setOnTouchListener(dragDropMethod);
		imageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The off image shows during the 1000 ms before the next level.
				imageComputer.setImageResource(R.drawable.level47_computer_off);
				goToNextLevelDelayed(1000);
			}
		});
	}

	/**
	 * The fields keep the finger position and the four margins from ACTION_DOWN, so each MOVE is
	 * measured from where the drag began.
	 */
	View.OnTouchListener dragDropMethod= new View.OnTouchListener() {
		float xStart;
		float yStart;
		int startMarginLeft;
		int startMarginTop;
		int startMarginRight;
		int startMarginBottom;
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// the dragged view sits in a FrameLayout, so its params are FrameLayout.LayoutParams
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				xStart= event.getRawX(); // rawX, seems the easiest way to know the direction of the movement
				yStart= event.getRawY();
				startMarginLeft= params.leftMargin;
				startMarginTop= params.topMargin;
				startMarginRight= params.rightMargin;
				startMarginBottom= params.bottomMargin;
				break;
			case MotionEvent.ACTION_MOVE:
				float newX= event.getRawX();
				float newY= event.getRawY();
				float difX= xStart - newX;
				float difY= yStart - newY;
				// An axis with no movement keeps its current margins.
				int bottom= params.bottomMargin;
				int left= params.leftMargin;
				int rigth= params.rightMargin;
				int top= params.topMargin;
				if (difX != 0) {
					// Left and right change in opposite directions, so the view moves without
					// changing size. Example: a finger moved 20 px right gives difX -20, left +20
					// and right -20.
					left= startMarginLeft - Math.round(difX);
					rigth= startMarginRight + Math.round(difX);
				} 
				if (difY != 0) {
					// The top and bottom margins use the same rule as left and right, for vertical
					// movement.
					top= startMarginTop - Math.round(difY);
					bottom= startMarginBottom + Math.round(difY);
				}
				params.setMargins(left, top, rigth, bottom);
				v.setLayoutParams(params);
				break;
			}
			return false;
		}
	};
	
	@Override
	int getContentView() {
		return R.layout.level47;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level47;
	}

	@Override
	int getHintId() {
		return R.string.hint_level47;
	}
}
