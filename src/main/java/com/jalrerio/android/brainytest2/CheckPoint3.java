/*
 * Checkpoint number 3; it returns the check_point1 layout and names Level16 as the next level
 * class.
 */
package com.jalrerio.android.brainytest2;

public class CheckPoint3 extends CheckPoint {

	@Override
	int getContentView() {
		return R.layout.check_point1;
	}

	@Override
	Class<?> getNextLevelClass() {
		return Level16.class;
	}

	@Override
	int getCheckPointNumber() {
		return 3;
	}
}
