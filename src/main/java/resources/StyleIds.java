package resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class StyleIds {
    public static int dialogTheme = app.dogo.com.dogo_android.R.style.dialogTheme;
}
