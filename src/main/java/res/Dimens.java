package res;

/** Resource ids the code reads through this holder; each reads R. */
public final class Dimens {
    public static int logViewWidth = app.dogo.com.dogo_android.R.dimen.logViewWidth;
    public static int overflowTextSize = app.dogo.com.dogo_android.R.dimen.overflowTextSize;
    public static int rowHeight = app.dogo.com.dogo_android.R.dimen.rowHeight;
    public static int tagCornerRadius = app.dogo.com.dogo_android.R.dimen.tagCornerRadius;
}
