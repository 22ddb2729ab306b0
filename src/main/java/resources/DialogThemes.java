package resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class DialogThemes {
    public static int DIALOG_THEME = app.dogo.com.dogo_android.R.style.DIALOG_THEME;
}
