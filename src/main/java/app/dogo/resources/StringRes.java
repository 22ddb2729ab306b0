package app.dogo.resources;

/**
 * String resource ids.
 * Each field reads the resource of the same name from R.
 */
public final class StringRes {

    public static int pager_last_page_label = R.string.pager_last_page_label;
    public static int pager_next_button = R.string.pager_next_button;

    private StringRes() {
    }
}
