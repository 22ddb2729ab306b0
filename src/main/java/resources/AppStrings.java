package resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class AppStrings {
    public static int ctaDefault = app.dogo.com.dogo_android.R.string.ctaDefault;
    public static int ctaEditAge = app.dogo.com.dogo_android.R.string.ctaEditAge;
}
