package com.calretix.InterestCalc;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
