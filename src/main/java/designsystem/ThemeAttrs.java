package designsystem;

/**
 * Theme attribute ids.
 * Each field reads the resource of the same name from R.
 */
public final class ThemeAttrs {

    public static int statusBarColor = R.attr.statusBarColor;

    private ThemeAttrs() {
    }
}
