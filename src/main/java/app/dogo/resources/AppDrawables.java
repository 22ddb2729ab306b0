package app.dogo.resources;

/**
 * Drawable resource ids of the insight cards.
 * Each field reads the resource of the same name from R.
 */
public final class AppDrawables {

    public static int insightActiveIcon = R.drawable.insightActiveIcon;
    public static int insightCardIcon = R.drawable.insightCardIcon;
    public static int insightInactiveIcon = R.drawable.insightInactiveIcon;

    private AppDrawables() {
    }
}
