package designsystem;

/** Resource ids the code reads through this holder; each reads R. */
public final class ColorResources {
    public static int loadingIndicator = app.dogo.com.dogo_android.R.color.loadingIndicator;
    public static int overlayBackground = app.dogo.com.dogo_android.R.color.overlayBackground;
    public static int refreshIndicatorBackground = app.dogo.com.dogo_android.R.color.refreshIndicatorBackground;
}
