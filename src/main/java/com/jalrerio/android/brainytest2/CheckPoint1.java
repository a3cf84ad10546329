package com.jalrerio.android.brainytest2;

/**
 * Checkpoint number 1; getNextLevelClass names Level10 as next.
 */
public class CheckPoint1 extends CheckPoint {

	@Override
	int getContentView() {
		return R.layout.check_point1;
	}

	@Override
	Class<?> getNextLevelClass() {
		return Level10.class;
	}

	@Override
	int getCheckPointNumber() {
		return 1;
	}
}
