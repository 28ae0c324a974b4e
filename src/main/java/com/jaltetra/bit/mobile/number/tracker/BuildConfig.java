package com.jaltetra.bit.mobile.number.tracker;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
