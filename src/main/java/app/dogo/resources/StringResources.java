package app.dogo.resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class StringResources {
    public static int insightFallbackTitle = app.dogo.com.dogo_android.R.string.insightFallbackTitle;
}
