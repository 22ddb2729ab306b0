/*
 * Collects integer Android string resource ids as public static fields, so other code can refer to
 * text by field name. The first group holds literal ids, and the second copies each value from the
 * generated R.string field of the same name when this class is initialized.
 */
package app.resources;

public final class StringIds {
	/**
	 * These ids are fixed numbers with no link to R.string, so each one names a resource only
	 * while that resource's generated id equals the number written here.
	 */
	public static int stringA = 2131886087;
	public static int stringB = 2131886092;
	public static int stringC = 2131886094;
	public static int stringD = 2131886099;
	public static int stringE = 2131886101;
	public static int stringF = 2131886102;
	public static int stringG = 2131886103;
	public static int stringH = 2131886105;
	public static int stringI = 2131886107;
	public static int stringJ = 2131886113;
	public static int stringK = 2131886114;
	public static int stringL = 2131886117;
	public static int stringM = 2131886119;
	public static int stringN = 2131886120;
	public static int stringO = 2131886121;
	public static int stringP = 2131886122;
	public static int stringQ = 2131886123;
	/**
	 * Each field from here to the end is read from R.string once, at class initialization. The
	 * fields are not final, so any later assignment elsewhere changes the id that every subsequent
	 * reader gets.
	 */
	public static int already_subscribed = app.dogo.com.dogo_android.R.string.already_subscribed;
	public static int an_error_has_ocurred = app.dogo.com.dogo_android.R.string.an_error_has_ocurred;
	public static int footnote_instalment = app.dogo.com.dogo_android.R.string.footnote_instalment;
	public static int footnote_instalment_with_trial = app.dogo.com.dogo_android.R.string.footnote_instalment_with_trial;
	public static int footnote_lifetime = app.dogo.com.dogo_android.R.string.footnote_lifetime;
	public static int footnote_price_per_duration = app.dogo.com.dogo_android.R.string.footnote_price_per_duration;
	public static int footnote_welcome_offer_discount = app.dogo.com.dogo_android.R.string.footnote_welcome_offer_discount;
	public static int free_trial_continue_button = app.dogo.com.dogo_android.R.string.free_trial_continue_button;
	public static int no_restore = app.dogo.com.dogo_android.R.string.no_restore;
	public static int purchase_collar_button = app.dogo.com.dogo_android.R.string.purchase_collar_button;
	public static int purchase_not_allowed_message = app.dogo.com.dogo_android.R.string.purchase_not_allowed_message;
	public static int restore_success = app.dogo.com.dogo_android.R.string.restore_success;
	public static int resubscribe_button_text = app.dogo.com.dogo_android.R.string.resubscribe_button_text;
	public static int subscribe_button_text = app.dogo.com.dogo_android.R.string.subscribe_button_text;
	public static int try_paid_button = app.dogo.com.dogo_android.R.string.try_paid_button;
}
