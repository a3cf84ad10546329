/*
 * Builds a tap-counting level. Tapping the whole apple five times calls goToNextLevel, and tapping
 * any of the four apple pieces calls perderPuntos. The count lives in a field that the apple's
 * click listener updates.
 */
package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.Vector;

public class Level28 extends Level {

	ImageView imageViewApple;
    Vector<ImageView> applePieces = new Vector<ImageView>();
    
    /**
     * Counts taps on the whole apple only; nothing in this class resets it.
     */
    int count = 0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    void prepareLevel() {
    	
        applePieces.add((ImageView) findViewById(R.id.level28_image_apple_piece1));
        applePieces.add((ImageView) findViewById(R.id.level28_image_apple_piece2));
        applePieces.add((ImageView) findViewById(R.id.level28_image_apple_piece3));
        applePieces.add((ImageView) findViewById(R.id.level28_image_apple_piece4));

        imageViewApple = (ImageView) findViewById(R.id.level28_image_apple);
        imageViewApple.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				count ++;
				// The check uses equality rather than >=, so only the fifth tap calls
				// goToNextLevel. Taps 1 to 4, and taps 6 onward, do nothing.
				if (count == 5) {
					goToNextLevel();
				}
			}
		});
        
        // A tap on any piece calls perderPuntos and does not change count.
        for (ImageView applePiece : applePieces) {
        	
        	applePiece.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					perderPuntos();
					
				}
			});
        	
		}
        
        
        
    }

	
	@Override
	int getContentView() {
		return R.layout.level28;
	}
	
	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level28;
	}

	@Override
	int getHintId() {
		return R.string.hint_level28;
	}
   
    
    
    
}
