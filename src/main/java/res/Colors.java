package res;

/** Resource ids the code reads through this holder; each reads R. */
public final class Colors {
    public static int gridLine = app.dogo.com.dogo_android.R.color.gridLine;
    public static int overflowBackground = app.dogo.com.dogo_android.R.color.overflowBackground;
    public static int overflowText = app.dogo.com.dogo_android.R.color.overflowText;
}
