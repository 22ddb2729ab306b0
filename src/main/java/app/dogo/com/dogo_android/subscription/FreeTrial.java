/*
 * Promotion for one product SKU at a given discount percentage, whose title is always the
 * redeem-code window string.
 */
package app.dogo.com.dogo_android.subscription;

import app.dogo.com.dogo_android.R;

public class FreeTrial extends Promotion {

    private final String sku;

    private final int discountPercentage;

    public FreeTrial(String sku, int discountPercentage) {
        super(R.string.redeem_code_window);

        this.sku = sku;
        this.discountPercentage = discountPercentage;
    }

    public int getDiscountPercentage() {
        return discountPercentage;
    }

    public String getSku() {
        return sku;
    }
}
