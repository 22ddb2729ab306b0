package Y2;

/** Resource ids the code reads through this holder; each reads R. */
public final class ResourceIds {
    public static int peeAccidentTitle = app.dogo.com.dogo_android.R.string.peeAccidentTitle;
    public static int peeSuccessTitle = app.dogo.com.dogo_android.R.string.peeSuccessTitle;
    public static int pooAccidentTitle = app.dogo.com.dogo_android.R.string.pooAccidentTitle;
    public static int pooSuccessTitle = app.dogo.com.dogo_android.R.string.pooSuccessTitle;
}
