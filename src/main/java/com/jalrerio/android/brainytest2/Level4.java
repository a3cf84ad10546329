/*
 * Runs a bubble-popping level where the seven bubbles must be tapped in the fixed sequence held in
 * order, with readyToBeHit pointing at the next expected position. A right tap pops that bubble
 * and advances; a wrong or repeated tap calls perderPuntos. The fourth bubble starts invisible and
 * only appears when it becomes the next one due, and popping the last one calls goToNextLevel.
 */
package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.Vector;

/**
 * Level4 - Pinchar las burbujas en orden
 * 
 *
 */
public class Level4 extends Level {

	Vector<Bubble> bubbles = new Vector<Bubble>();
	
	final int hiddenBubbleIndex = 3;
	
	int [] order;
	int readyToBeHit;
	
	public Level4(){
		// order[0] keeps Java's default 0, so the required tap sequence of bubble indices is 0, 1,
		// 2, 4, 5, 3, 6.
		order = new int[7];
		order[1] = 1;
		order[2] = 2;
		order[3] = 4;
		order[4] = 5;
		order[5] = hiddenBubbleIndex;
		order[6] = 6;
		readyToBeHit = 0;
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void prepareLevel() {
		bubbles.add(new Bubble((ImageView) findViewById(R.id.level4_image_bubble1)));
		bubbles.add(new Bubble((ImageView) findViewById(R.id.level4_image_bubble2)));
		bubbles.add(new Bubble((ImageView) findViewById(R.id.level4_image_bubble3)));
		bubbles.add(new Bubble((ImageView) findViewById(R.id.level4_image_bubble4)));
		bubbles.add(new Bubble((ImageView) findViewById(R.id.level4_image_bubble5)));
		bubbles.add(new Bubble((ImageView) findViewById(R.id.level4_image_bubble6)));
		bubbles.add(new Bubble((ImageView) findViewById(R.id.level4_image_bubble7)));

		bubbles.get(hiddenBubbleIndex).getImageViewBubble().setVisibility(View.INVISIBLE);
		
		for (Bubble bubble : bubbles) {
			// Captured per bubble for the click listener; indexOf returns the list position
			// because every Bubble is a separate object.
			final int index = bubbles.indexOf(bubble);
			
			bubble.getImageViewBubble().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if(index == order[readyToBeHit] && !bubbles.get(index).isPopped()) {
						bubbles.get(index).pop();
						
						readyToBeHit++;
						
						if (order.length == readyToBeHit) {
							goToNextLevel();
						} else {
							// E.g. after index 5 is popped readyToBeHit becomes 5, order[5] is 3,
							// and the hidden bubble is shown.
							if (order[readyToBeHit] == hiddenBubbleIndex) {
								bubbles.get(hiddenBubbleIndex).getImageViewBubble().setVisibility(View.VISIBLE);
							}
						}
						
						//Si ya se han reventado todas, mantener el indice dentro del array
						if (readyToBeHit == order.length) {
							readyToBeHit = order.length - 1;
						}
						
					} else {
						// Also reached after the last pop: readyToBeHit is held at 6, and bubble 6
						// is already popped.
						perderPuntos();
					}
				}
			});
			
		}
		
	}

	@Override
	int getContentView() {
		return R.layout.level4;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level4;
	}

	@Override
	int getHintId() {
		return R.string.hint_level4;
	}

	class Bubble {
		ImageView imageViewBubble;
		boolean popped=false;
		
		
		public Bubble(ImageView imageViewBubble) {
			super();
			this.imageViewBubble = imageViewBubble;
		}
		
		/**
		 * Pops the bubble visually and sets popped to true.
		 */
		public void pop() {
			imageViewBubble.setImageResource(R.drawable.level4_burbuja_explosion);
			popped=true;
		}
		
		public boolean isPopped() {
			return popped;
		}
		
		public void setPopped(boolean popped) {
			this.popped = popped;
		}
		
		public ImageView getImageViewBubble() {
			return imageViewBubble;
		}

		public void setImageViewBubble(ImageView imageViewBubble) {
			this.imageViewBubble = imageViewBubble;
		}
		
		
	}
	
}
