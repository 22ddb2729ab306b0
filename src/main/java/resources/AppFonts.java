package resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class AppFonts {
    public static int unitFont = app.dogo.com.dogo_android.R.font.unitFont;
}
