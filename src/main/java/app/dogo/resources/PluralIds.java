package app.dogo.resources;

/**
 * Plural string resource ids.
 * Each field reads the resource of the same name from R.
 */
public final class PluralIds {

    public static int coursesSelectedCount = R.plurals.coursesSelectedCount;

    private PluralIds() {
    }
}
