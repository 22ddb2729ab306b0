package Y2;

/** Resource ids the code reads through this holder; each reads R. */
public final class ColorDrawableRes {
    public static int peeIcon = app.dogo.com.dogo_android.R.drawable.peeIcon;
    public static int pooAccidentIcon = app.dogo.com.dogo_android.R.drawable.pooAccidentIcon;
    public static int pooSuccessIcon = app.dogo.com.dogo_android.R.drawable.pooSuccessIcon;
}
