package resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class Styles {
    public static int dialogTheme = app.dogo.com.dogo_android.R.style.dialogTheme;
}
