package com.fenvalor.wicketlite;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
