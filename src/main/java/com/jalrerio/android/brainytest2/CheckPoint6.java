/*
 * Checkpoint number 6; it returns the check_point1 layout and names Level31 as the next level
 * class.
 */
package com.jalrerio.android.brainytest2;

public class CheckPoint6 extends CheckPoint {

	@Override
	int getContentView() {
		return R.layout.check_point1;
	}

	@Override
	Class<?> getNextLevelClass() {
		return Level31.class;
	}

	@Override
	int getCheckPointNumber() {
		return 6;
	}
}
