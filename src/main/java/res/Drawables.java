package res;

/** Resource ids the code reads through this holder; each reads R. */
public final class Drawables {
    public static int closeIcon = app.dogo.com.dogo_android.R.drawable.closeIcon;
    public static int recapDialogImage = app.dogo.com.dogo_android.R.drawable.recapDialogImage;
    public static int walkTrackerIcon = app.dogo.com.dogo_android.R.drawable.walkTrackerIcon;
}
