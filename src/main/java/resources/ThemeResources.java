package resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class ThemeResources {
    public static int BaseMainTheme = app.dogo.com.dogo_android.R.style.BaseMainTheme;
    public static int MainWhiteStatusBarTheme = app.dogo.com.dogo_android.R.style.MainWhiteStatusBarTheme;
}
