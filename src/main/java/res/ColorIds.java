package res;

/** Resource ids the code reads through this holder; each reads R. */
public final class ColorIds {
    public static int mintGreen = app.dogo.com.dogo_android.R.color.mintGreen;
    public static int sunnyYellow = app.dogo.com.dogo_android.R.color.sunnyYellow;
}
