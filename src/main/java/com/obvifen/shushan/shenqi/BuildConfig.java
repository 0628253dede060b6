package com.obvifen.shushan.shenqi;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
