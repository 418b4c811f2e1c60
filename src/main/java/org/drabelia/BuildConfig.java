package org.drabelia;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
