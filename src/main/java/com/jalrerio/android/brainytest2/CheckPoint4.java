package com.jalrerio.android.brainytest2;

/**
 * Checkpoint number 4; getNextLevelClass names Level25 as next.
 */
public class CheckPoint4 extends CheckPoint {

	@Override
	int getContentView() {
		return R.layout.check_point1;
	}

	@Override
	Class<?> getNextLevelClass() {
		return Level25.class;
	}

	@Override
	int getCheckPointNumber() {
		return 4;
	}
}
