/*
 * Gathers Android string and plurals resource ids into static int fields, so other code can refer
 * to them through one class. The first group holds literal numbers. The rest copy ids from the
 * generated R class and mix R.string and R.plurals entries. No text is loaded here: callers pass
 * these ids to Android resource lookups.
 */
package app.dogo.resources;

/**
 * Declared final so it cannot be subclassed, and every member is static, so it is used without
 * creating an instance.
 */
public final class StringIds {

    /**
     * These fields hold literal numbers, so unlike the fields from EmailAddressInvalid onward they
     * do not follow changes in the generated R class when resources are regenerated.
     */
    public static int stringb = 2131886092;
    public static int stringc = 2131886094;
    public static int stringd = 2131886099;
    public static int stringe = 2131886101;
    public static int stringf = 2131886102;
    public static int stringg = 2131886103;
    public static int stringh = 2131886105;
    public static int stringi = 2131886107;
    public static int stringj = 2131886113;
    public static int stringk = 2131886114;
    public static int stringl = 2131886117;
    public static int stringm = 2131886119;
    public static int stringn = 2131886120;
    public static int stringo = 2131886121;
    public static int stringp = 2131886122;
    public static int stringq = 2131886123;
    public static int stringa = 2131886087;
    /**
     * Each field from here down copies its value from the R class once, when StringIds is
     * initialised.
     */
    public static int EmailAddressInvalid = app.dogo.com.dogo_android.R.string.EmailAddressInvalid;
    public static int PasswordTooShort = app.dogo.com.dogo_android.R.string.PasswordTooShort;
    public static int PasswordsDonTMatch = app.dogo.com.dogo_android.R.string.PasswordsDonTMatch;
    public static int back = app.dogo.com.dogo_android.R.string.back;
    public static int completedButtonText = app.dogo.com.dogo_android.R.string.completedButtonText;
    public static int completedHeaderText = app.dogo.com.dogo_android.R.string.completedHeaderText;
    /**
     * This is a plurals id, so it must be resolved with Resources.getQuantityString. That method
     * picks the form by count, for example the one form for 1 and the other form for 5 in English.
     */
    public static int completedSubtext = app.dogo.com.dogo_android.R.plurals.completedSubtext;
    public static int continueLabel = app.dogo.com.dogo_android.R.string.continueLabel;
    public static int courseListSubtitle = app.dogo.com.dogo_android.R.string.courseListSubtitle;
    public static int courses = app.dogo.com.dogo_android.R.string.courses;
    public static int coursesSelected = app.dogo.com.dogo_android.R.string.coursesSelected;
    public static int coursesTopBarTitle = app.dogo.com.dogo_android.R.string.coursesTopBarTitle;
    /**
     * Plurals id like completedSubtext, so it is resolved with a count rather than with getString.
     */
    public static int days_plural = app.dogo.com.dogo_android.R.plurals.days_plural;
    public static int defaultButtonText = app.dogo.com.dogo_android.R.string.defaultButtonText;
    public static int dogParenting = app.dogo.com.dogo_android.R.string.dogParenting;
    public static int fourMonths = app.dogo.com.dogo_android.R.string.fourMonths;
    /**
     * These next five fields are all plurals ids and need a quantity when resolved.
     */
    public static int hours_plural = app.dogo.com.dogo_android.R.plurals.hours_plural;
    public static int hours_quantity = app.dogo.com.dogo_android.R.plurals.hours_quantity;
    public static int intervalHours = app.dogo.com.dogo_android.R.plurals.intervalHours;
    public static int intervalMinutes = app.dogo.com.dogo_android.R.plurals.intervalMinutes;
    public static int minutes_quantity = app.dogo.com.dogo_android.R.plurals.minutes_quantity;
    public static int months = app.dogo.com.dogo_android.R.plurals.months;
    /**
     * This is a plain string id named other. It is not the plural quantity keyword used inside
     * plurals resources.
     */
    public static int other = app.dogo.com.dogo_android.R.string.other;
    public static int otherCoursesTimelineTitle = app.dogo.com.dogo_android.R.string.otherCoursesTimelineTitle;
    public static int recommendedIntervalMinutes = app.dogo.com.dogo_android.R.plurals.recommendedIntervalMinutes;
    public static int sixMonths = app.dogo.com.dogo_android.R.string.sixMonths;
    public static int streakCount = app.dogo.com.dogo_android.R.plurals.streakCount;
    public static int summaryPlace = app.dogo.com.dogo_android.R.plurals.summaryPlace;
    /**
     * The streak title fields are plain string ids, unlike the streakCount plurals id above.
     */
    public static int title_keep_streak_alive = app.dogo.com.dogo_android.R.string.title_keep_streak_alive;
    public static int title_streak_first_day = app.dogo.com.dogo_android.R.string.title_streak_first_day;
    public static int title_streak_frozen = app.dogo.com.dogo_android.R.string.title_streak_frozen;
    public static int title_streak_history = app.dogo.com.dogo_android.R.string.title_streak_history;
    public static int title_streak_paused = app.dogo.com.dogo_android.R.string.title_streak_paused;
    public static int twelveMonths = app.dogo.com.dogo_android.R.string.twelveMonths;
    public static int twoMonths = app.dogo.com.dogo_android.R.string.twoMonths;
    /**
     * This is a plurals id, as is months; the fixed spans twoMonths to twelveMonths are plain
     * strings.
     */
    public static int years = app.dogo.com.dogo_android.R.plurals.years;
}
