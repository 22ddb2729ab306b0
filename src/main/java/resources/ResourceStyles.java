package resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class ResourceStyles {
    public static int DialogTheme = app.dogo.com.dogo_android.R.style.DialogTheme;
}
