/*
 * Copies twenty-four R.string ids into static fields, in name order, when the class first loads.
 */
package resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class Strings {
    /**
     * The fields are non-final, so Java can't use them as constants, for instance in switch case
     * labels.
     */
    public static int blackFridayTitle = app.dogo.com.dogo_android.R.string.blackFridayTitle;
    public static int cancelReasonTitle = app.dogo.com.dogo_android.R.string.cancelReasonTitle;
    public static int consent_to_use_data_in_model_training = app.dogo.com.dogo_android.R.string.consent_to_use_data_in_model_training;
    public static int dogBirthdayTitle = app.dogo.com.dogo_android.R.string.dogBirthdayTitle;
    public static int donation_area_text = app.dogo.com.dogo_android.R.string.donation_area_text;
    public static int measurement_select_title = app.dogo.com.dogo_android.R.string.measurement_select_title;
    public static int nextButton = app.dogo.com.dogo_android.R.string.nextButton;
    /**
     * The four reason ids sit apart from cancelReasonTitle because name order files them under
     * "r".
     */
    public static int reasonDidNotHelp = app.dogo.com.dogo_android.R.string.reasonDidNotHelp;
    public static int reasonHasBugs = app.dogo.com.dogo_android.R.string.reasonHasBugs;
    public static int reasonOther = app.dogo.com.dogo_android.R.string.reasonOther;
    public static int reasonTooExpensive = app.dogo.com.dogo_android.R.string.reasonTooExpensive;
    public static int regularNavBarTitle = app.dogo.com.dogo_android.R.string.regularNavBarTitle;
    public static int testimonial_badge = app.dogo.com.dogo_android.R.string.testimonial_badge;
    /**
     * Of the four tier_header_ ids, two end in _title and two in _text.
     */
    public static int tier_header_banner_title = app.dogo.com.dogo_android.R.string.tier_header_banner_title;
    public static int tier_header_default_title = app.dogo.com.dogo_android.R.string.tier_header_default_title;
    public static int tier_header_rendatia_text = app.dogo.com.dogo_android.R.string.tier_header_rendatia_text;
    public static int tier_header_stubborn_dog_text = app.dogo.com.dogo_android.R.string.tier_header_stubborn_dog_text;
    /**
     * unitKilometers and unitMiles are two separate ids, and choosing between them is left to the
     * callers.
     */
    public static int unitKilometers = app.dogo.com.dogo_android.R.string.unitKilometers;
    public static int unitMiles = app.dogo.com.dogo_android.R.string.unitMiles;
    /**
     * walkDistanceLabel and walkDurationLabel are different ids from walkDistance and walkDuration
     * in StringResources, so reading from the other holder class gives a different string.
     */
    public static int walkDistanceLabel = app.dogo.com.dogo_android.R.string.walkDistanceLabel;
    public static int walkDurationLabel = app.dogo.com.dogo_android.R.string.walkDurationLabel;
    /**
     * welcome_offer_black_subtitle and blackFridayTitle are separate ids, and name order puts them
     * at opposite ends of the class.
     */
    public static int welcome_offer_black_subtitle = app.dogo.com.dogo_android.R.string.welcome_offer_black_subtitle;
    public static int welcome_offer_lifetime_subtitle = app.dogo.com.dogo_android.R.string.welcome_offer_lifetime_subtitle;
    public static int welcome_offer_title = app.dogo.com.dogo_android.R.string.welcome_offer_title;
}
