package com.calnozo.sonocaddie;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
