/*
 * Checkpoint number 8; it returns the check_point1 layout and names Level41 as the next level
 * class.
 */
package com.jalrerio.android.brainytest2;

public class CheckPoint8 extends CheckPoint {

	@Override
	int getContentView() {
		return R.layout.check_point1;
	}

	@Override
	Class<?> getNextLevelClass() {
		return Level41.class;
	}

	@Override
	int getCheckPointNumber() {
		return 8;
	}
}
