package designsystem;

/** Resource ids the code reads through this holder; each reads R. */
public final class ThemeAttrs {
    public static int statusBarColor = app.dogo.com.dogo_android.R.attr.statusBarColor;
}
