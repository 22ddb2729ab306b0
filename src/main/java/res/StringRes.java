package res;

/** Resource ids the code reads through this holder; each reads R. */
public final class StringRes {
    public static int notePlaceholder = app.dogo.com.dogo_android.R.string.notePlaceholder;
}
