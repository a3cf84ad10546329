package com.jalrerio.android.brainytest2;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
