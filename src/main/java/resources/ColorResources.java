package resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class ColorResources {
    public static int contentColor = app.dogo.com.dogo_android.R.color.contentColor;
    public static int headerColor = app.dogo.com.dogo_android.R.color.headerColor;
}
