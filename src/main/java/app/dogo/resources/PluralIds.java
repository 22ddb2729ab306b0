package app.dogo.resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class PluralIds {
    public static int coursesSelectedCount = app.dogo.com.dogo_android.R.plurals.coursesSelectedCount;
}
