/*
 * Checkpoint number 5; it returns the check_point1 layout and names Level26 as the next level
 * class.
 */
package com.jalrerio.android.brainytest2;

public class CheckPoint5 extends CheckPoint {

	@Override
	int getContentView() {
		return R.layout.check_point1;
	}

	@Override
	Class<?> getNextLevelClass() {
		return Level26.class;
	}

	@Override
	int getCheckPointNumber() {
		return 5;
	}
}
