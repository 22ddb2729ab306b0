package app.dogo.com.dogo_android.subscription;

/**
 * A timed discount offer: it runs for its discount duration from the first time it is shown, then
 * a no-discount period follows before the next offer may start. The two timestamps are the stored
 * timing state (null until reached).
 */
public class Discount extends Promotion {
    private final String offerType;
    private final long discountDurationMillis;
    private final long noDiscountDurationAfterwardsMillis;
    private Long firstTimeShownMillis;
    private Long firstTimeNoDiscountAfterwardsShownMillis;

    public Discount(String offerType, long discountDurationMillis, long noDiscountDurationAfterwardsMillis, int titleStringResourceId) {
        super(titleStringResourceId);
        this.offerType = offerType;
        this.discountDurationMillis = discountDurationMillis;
        this.noDiscountDurationAfterwardsMillis = noDiscountDurationAfterwardsMillis;
    }

    public String getOfferType() {
        return offerType;
    }

    public long getDiscountDurationMillis() {
        return discountDurationMillis;
    }

    public long getNoDiscountDurationAfterwardsMillis() {
        return noDiscountDurationAfterwardsMillis;
    }

    public Long getFirstTimeShownMillis() {
        return firstTimeShownMillis;
    }

    public void setFirstTimeShownMillis(Long firstTimeShownMillis) {
        this.firstTimeShownMillis = firstTimeShownMillis;
    }

    public Long getFirstTimeNoDiscountAfterwardsShownMillis() {
        return firstTimeNoDiscountAfterwardsShownMillis;
    }

    public void setFirstTimeNoDiscountAfterwardsShownMillis(Long firstTimeNoDiscountAfterwardsShownMillis) {
        this.firstTimeNoDiscountAfterwardsShownMillis = firstTimeNoDiscountAfterwardsShownMillis;
    }
}
