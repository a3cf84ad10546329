/*
 * Checkpoint number 2; it returns the check_point1 layout and names Level11 as the next level
 * class.
 */
package com.jalrerio.android.brainytest2;

public class CheckPoint2 extends CheckPoint {

	@Override
	int getContentView() {
		return R.layout.check_point1;
	}

	@Override
	Class<?> getNextLevelClass() {
		return Level11.class;
	}

	@Override
	int getCheckPointNumber() {
		return 2;
	}
}
