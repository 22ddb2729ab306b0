/*
 * Copies thirty-two R.string ids into static fields, kept in name order, when the class first
 * loads. Seventeen of them share the fi_offer_ prefix, and five of those go on with winback_.
 * Seven are shortcut titles, and four end in Label.
 */
package resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class StringIds {
    /**
     * Each field is a plain, non-final int, so Java treats it as a variable rather than a
     * constant: it can't be a switch case label, and reassigning it would change the value every
     * later reader gets.
     */
    public static int birthday_select_header = app.dogo.com.dogo_android.R.string.birthday_select_header;
    public static int completedLabel = app.dogo.com.dogo_android.R.string.completedLabel;
    /**
     * The fi_offer_ fields sit together because name order groups them. The winback_ ones follow
     * fi_offer_walk_tab_secondary because "wa" sorts before "wi".
     */
    public static int fi_offer_billed_price = app.dogo.com.dogo_android.R.string.fi_offer_billed_price;
    public static int fi_offer_billing_period = app.dogo.com.dogo_android.R.string.fi_offer_billing_period;
    public static int fi_offer_claim = app.dogo.com.dogo_android.R.string.fi_offer_claim;
    public static int fi_offer_collar_note = app.dogo.com.dogo_android.R.string.fi_offer_collar_note;
    public static int fi_offer_collar_text = app.dogo.com.dogo_android.R.string.fi_offer_collar_text;
    public static int fi_offer_headline = app.dogo.com.dogo_android.R.string.fi_offer_headline;
    public static int fi_offer_more_plans = app.dogo.com.dogo_android.R.string.fi_offer_more_plans;
    public static int fi_offer_onboarding_price_note = app.dogo.com.dogo_android.R.string.fi_offer_onboarding_price_note;
    public static int fi_offer_price_title = app.dogo.com.dogo_android.R.string.fi_offer_price_title;
    public static int fi_offer_savings_label = app.dogo.com.dogo_android.R.string.fi_offer_savings_label;
    public static int fi_offer_title = app.dogo.com.dogo_android.R.string.fi_offer_title;
    public static int fi_offer_walk_tab_secondary = app.dogo.com.dogo_android.R.string.fi_offer_walk_tab_secondary;
    /**
     * Four of the five winback_ names repeat a plain fi_offer_ name: claim, collar_text, headline
     * and title. winback_secondary has no fi_offer_secondary beside it.
     */
    public static int fi_offer_winback_claim = app.dogo.com.dogo_android.R.string.fi_offer_winback_claim;
    public static int fi_offer_winback_collar_text = app.dogo.com.dogo_android.R.string.fi_offer_winback_collar_text;
    public static int fi_offer_winback_headline = app.dogo.com.dogo_android.R.string.fi_offer_winback_headline;
    public static int fi_offer_winback_secondary = app.dogo.com.dogo_android.R.string.fi_offer_winback_secondary;
    public static int fi_offer_winback_title = app.dogo.com.dogo_android.R.string.fi_offer_winback_title;
    public static int inProgressLabel = app.dogo.com.dogo_android.R.string.inProgressLabel;
    public static int notStartedLabel = app.dogo.com.dogo_android.R.string.notStartedLabel;
    public static int overviewTabTitle = app.dogo.com.dogo_android.R.string.overviewTabTitle;
    public static int scheduleTabTitle = app.dogo.com.dogo_android.R.string.scheduleTabTitle;
    public static int shareMessage = app.dogo.com.dogo_android.R.string.shareMessage;
    /**
     * Name order lists the shortcut titles as five, four, one, seven, six, three, two, so pick one
     * by its name, not by its position.
     */
    public static int shortcut_five_title = app.dogo.com.dogo_android.R.string.shortcut_five_title;
    public static int shortcut_four_title = app.dogo.com.dogo_android.R.string.shortcut_four_title;
    public static int shortcut_one_title = app.dogo.com.dogo_android.R.string.shortcut_one_title;
    public static int shortcut_seven_title = app.dogo.com.dogo_android.R.string.shortcut_seven_title;
    public static int shortcut_six_title = app.dogo.com.dogo_android.R.string.shortcut_six_title;
    public static int shortcut_three_title = app.dogo.com.dogo_android.R.string.shortcut_three_title;
    public static int shortcut_two_title = app.dogo.com.dogo_android.R.string.shortcut_two_title;
    public static int skippedLabel = app.dogo.com.dogo_android.R.string.skippedLabel;
}
