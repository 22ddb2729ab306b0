package resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class PluralIds {
    public static int footnote_free_trial = app.dogo.com.dogo_android.R.plurals.footnote_free_trial;
    public static int streak_day_count = app.dogo.com.dogo_android.R.plurals.streak_day_count;
}
