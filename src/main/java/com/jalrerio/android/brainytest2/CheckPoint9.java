/*
 * Checkpoint number 9; it returns the check_point1 layout and names Level46 as the next level
 * class.
 */
package com.jalrerio.android.brainytest2;

public class CheckPoint9 extends CheckPoint {

	@Override
	int getContentView() {
		return R.layout.check_point1;
	}

	@Override
	Class<?> getNextLevelClass() {
		return Level46.class;
	}

	@Override
	int getCheckPointNumber() {
		return 9;
	}
}
