package Y2;

/** Resource ids the code reads through this holder; each reads R. */
public final class AppColors {
    public static int statusBar = app.dogo.com.dogo_android.R.color.statusBar;
}
