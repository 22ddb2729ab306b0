/*
 * Copies seven R.layout ids into static fields, each named exactly as its layout resource, when
 * the class first loads.
 */
package resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class LayoutIds {
    /**
     * An R.layout id takes its name from its layout file, so layout_customer_benefits refers to
     * layout_customer_benefits.xml, and renaming the file renames the R field this line reads.
     */
    public static int layout_customer_benefits = app.dogo.com.dogo_android.R.layout.layout_customer_benefits;
    public static int layout_loading_spinner = app.dogo.com.dogo_android.R.layout.layout_loading_spinner;
    public static int layout_pay_as_you_go = app.dogo.com.dogo_android.R.layout.layout_pay_as_you_go;
    public static int layout_snackbar_component = app.dogo.com.dogo_android.R.layout.layout_snackbar_component;
    public static int layout_subscription_combined_header = app.dogo.com.dogo_android.R.layout.layout_subscription_combined_header;
    public static int layout_subscription_sticky_button = app.dogo.com.dogo_android.R.layout.layout_subscription_sticky_button;
    public static int layout_trial_explanation = app.dogo.com.dogo_android.R.layout.layout_trial_explanation;
}
