package res;

/** Resource ids the code reads through this holder; each reads R. */
public final class FontRes {
    public static int fontFamily = app.dogo.com.dogo_android.R.font.fontFamily;
}
