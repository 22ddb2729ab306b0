package resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class RString {
    public static int ageFiveMonths = app.dogo.com.dogo_android.R.string.ageFiveMonths;
    public static int ageFourMonths = app.dogo.com.dogo_android.R.string.ageFourMonths;
    public static int ageThreeMonths = app.dogo.com.dogo_android.R.string.ageThreeMonths;
    public static int ageUnderThreeMonths = app.dogo.com.dogo_android.R.string.ageUnderThreeMonths;
}
