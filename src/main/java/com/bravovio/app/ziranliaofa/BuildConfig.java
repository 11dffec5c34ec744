package com.bravovio.app.ziranliaofa;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
