/*
 * Builds a three-image choice level. Tapping level3_imagen_foco calls goToNextLevel, while the
 * other two images call perderPuntos. The views are local to prepareLevel because only their
 * listeners are needed after setup.
 */
package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class Level3 extends Level {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void prepareLevel() {

        ImageView imagenFoco = (ImageView) findViewById(R.id.level3_imagen_foco);
        ImageView imagenMicroondas = (ImageView) findViewById(R.id.level3_imagen_microondas);
        ImageView imagenTetera = (ImageView) findViewById(R.id.level3_imagen_tetera);
        
        // The only winning choice; each tap on it calls goToNextLevel.
        imagenFoco.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
            	goToNextLevel();
            }
        });
        
        // The two wrong images each get their own anonymous listener, both of which make the same
        // perderPuntos call.
        imagenMicroondas.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
            	perderPuntos();
            }
        });
        
        imagenTetera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
            	perderPuntos();
            }
        });
		
	}

	@Override
	int getContentView() {
		return R.layout.level3;
	}

	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level3;
	}

	@Override
	int getHintId() {
		return R.string.hint_level3;
	}

}
