/*
 * Copies thirty-two R.string ids into static fields, in name order, when the class first loads.
 * They fall into groups by prefix: clicker and whistle, four duration_ ids, and fourteen family_
 * ids, ten of which are family_benefit_ ids.
 */
package resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class StringRes {
    /**
     * clicker and whistle each pair a short id with a _training_content id, and name order puts
     * the two pairs at opposite ends of the class.
     */
    public static int clicker = app.dogo.com.dogo_android.R.string.clicker;
    public static int clicker_training_content = app.dogo.com.dogo_android.R.string.clicker_training_content;
    /**
     * close_content_description, decorationDescription, insightCardIconDescription and
     * pickerImageDescription are four description ids spread apart by name order.
     */
    public static int close_content_description = app.dogo.com.dogo_android.R.string.close_content_description;
    public static int continueLabel = app.dogo.com.dogo_android.R.string.continueLabel;
    public static int decorationDescription = app.dogo.com.dogo_android.R.string.decorationDescription;
    /**
     * Name order sorts text, not numbers, so duration_14_days and duration_30_days come before
     * duration_7_days, and duration_other ends the group.
     */
    public static int duration_14_days = app.dogo.com.dogo_android.R.string.duration_14_days;
    public static int duration_30_days = app.dogo.com.dogo_android.R.string.duration_30_days;
    public static int duration_7_days = app.dogo.com.dogo_android.R.string.duration_7_days;
    public static int duration_other = app.dogo.com.dogo_android.R.string.duration_other;
    public static int errorMessage = app.dogo.com.dogo_android.R.string.errorMessage;
    /**
     * Three family_ ids have a _with_name twin: benefit_first_subtitle, benefit_second_title and
     * headline_subtitle. Nothing here picks between the plain id and its twin.
     */
    public static int family_benefit_first_subtitle = app.dogo.com.dogo_android.R.string.family_benefit_first_subtitle;
    public static int family_benefit_first_subtitle_with_name = app.dogo.com.dogo_android.R.string.family_benefit_first_subtitle_with_name;
    public static int family_benefit_first_title = app.dogo.com.dogo_android.R.string.family_benefit_first_title;
    public static int family_benefit_fourth_subtitle = app.dogo.com.dogo_android.R.string.family_benefit_fourth_subtitle;
    public static int family_benefit_fourth_title = app.dogo.com.dogo_android.R.string.family_benefit_fourth_title;
    public static int family_benefit_second_subtitle = app.dogo.com.dogo_android.R.string.family_benefit_second_subtitle;
    public static int family_benefit_second_title = app.dogo.com.dogo_android.R.string.family_benefit_second_title;
    public static int family_benefit_second_title_with_name = app.dogo.com.dogo_android.R.string.family_benefit_second_title_with_name;
    public static int family_benefit_third_subtitle = app.dogo.com.dogo_android.R.string.family_benefit_third_subtitle;
    public static int family_benefit_third_title = app.dogo.com.dogo_android.R.string.family_benefit_third_title;
    public static int family_headline_subtitle = app.dogo.com.dogo_android.R.string.family_headline_subtitle;
    public static int family_headline_subtitle_with_name = app.dogo.com.dogo_android.R.string.family_headline_subtitle_with_name;
    public static int family_headline_title = app.dogo.com.dogo_android.R.string.family_headline_title;
    public static int family_paywall_tag = app.dogo.com.dogo_android.R.string.family_paywall_tag;
    /**
     * highestLeagueInfo and regularLeagueInfo are separate ids, and name order puts four fields
     * between them, leagueCupDescription among them.
     */
    public static int highestLeagueInfo = app.dogo.com.dogo_android.R.string.highestLeagueInfo;
    public static int insightCardIconDescription = app.dogo.com.dogo_android.R.string.insightCardIconDescription;
    public static int leagueCupDescription = app.dogo.com.dogo_android.R.string.leagueCupDescription;
    public static int pickerImageDescription = app.dogo.com.dogo_android.R.string.pickerImageDescription;
    public static int plans_divider_label = app.dogo.com.dogo_android.R.string.plans_divider_label;
    public static int regularLeagueInfo = app.dogo.com.dogo_android.R.string.regularLeagueInfo;
    public static int whistle = app.dogo.com.dogo_android.R.string.whistle;
    public static int whistle_training_content = app.dogo.com.dogo_android.R.string.whistle_training_content;
}
