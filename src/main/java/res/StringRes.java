package res;

/**
 * String resource ids.
 * Each field reads the resource of the same name from R.
 */
public final class StringRes {

    public static int notePlaceholder = R.string.notePlaceholder;

    private StringRes() {
    }
}
