package resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class Plurals {
    public static int free_trial_days = app.dogo.com.dogo_android.R.plurals.free_trial_days;
}
