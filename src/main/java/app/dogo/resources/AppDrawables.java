package app.dogo.resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class AppDrawables {
    public static int insightActiveIcon = app.dogo.com.dogo_android.R.drawable.insightActiveIcon;
    public static int insightCardIcon = app.dogo.com.dogo_android.R.drawable.insightCardIcon;
    public static int insightInactiveIcon = app.dogo.com.dogo_android.R.drawable.insightInactiveIcon;
}
