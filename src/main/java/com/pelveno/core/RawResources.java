package com.pelveno.core;

/** Resource ids the code reads through this holder; each reads R. */
public final class RawResources {
    public static int DEFAULT = app.dogo.com.dogo_android.R.raw.DEFAULT;
}
