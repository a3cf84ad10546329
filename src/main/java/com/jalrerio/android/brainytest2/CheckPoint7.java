/*
 * Checkpoint number 7; it returns the check_point1 layout and names Level36 as the next level
 * class.
 */
package com.jalrerio.android.brainytest2;

public class CheckPoint7 extends CheckPoint {

	@Override
	int getContentView() {
		return R.layout.check_point1;
	}

	@Override
	Class<?> getNextLevelClass() {
		return Level36.class;
	}

	@Override
	int getCheckPointNumber() {
		return 7;
	}
}
