/*
 * Builds a text-choice level. Each of the four wrong skill labels calls perderPuntos when tapped,
 * and only the label level27_the_skill calls goToNextLevel.
 */
package com.jalrerio.android.brainytest2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Vector;

public class Level27 extends Level {

    /**
     * Filled in prepareLevel with the four wrong labels, so that one loop can bind the same
     * behaviour to all of them.
     */
    Vector<TextView> wrongSkills = new Vector<TextView>();
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void prepareLevel() {
    	
        wrongSkills.add((TextView) findViewById(R.id.level27_wrong_skill1));
        wrongSkills.add((TextView) findViewById(R.id.level27_wrong_skill2));
        wrongSkills.add((TextView) findViewById(R.id.level27_wrong_skill3));
        wrongSkills.add((TextView) findViewById(R.id.level27_wrong_skill4));
        
        for (TextView textViewWrongSkill : wrongSkills) {
        	
			// Each label gets its own listener instance; all of them make the same call.
			textViewWrongSkill.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
					
					perderPuntos();
					
				}
			});
        	
		}
        
        // This correct label is not added to wrongSkills, so the loop above never binds it to
        // perderPuntos.
        TextView theSkill = (TextView) findViewById(R.id.level27_the_skill);
        theSkill.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				
				goToNextLevel();
				
			}
		});
    }

	
	@Override
	int getContentView() {
		return R.layout.level27;
	}
	
	@Override
	float getPointsLevel() {
		return 10;
	}

	@Override
	int getInstructionId() {
		return R.string.instruction_level27;
	}

	@Override
	int getHintId() {
		return R.string.hint_level27;
	}
   
    
}
