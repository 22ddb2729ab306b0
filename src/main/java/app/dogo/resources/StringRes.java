package app.dogo.resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class StringRes {
    public static int pager_last_page_label = app.dogo.com.dogo_android.R.string.pager_last_page_label;
    public static int pager_next_button = app.dogo.com.dogo_android.R.string.pager_next_button;
}
