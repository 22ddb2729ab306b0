/*
 * Immutable data for one page of the benefits pager: a string resource for the text, a drawable
 * resource for the image and a flag that makes the pager show its coming-soon label.
 */
package app.dogo.com.dogo_android.subscription;

public class SubscriptionBenefit {

    private final int descriptionStringResource;

    private final int imageDrawableResource;

    private final boolean comingSoon;

    public SubscriptionBenefit(int descriptionStringResource, int imageDrawableResource, boolean comingSoon) {
        this.descriptionStringResource = descriptionStringResource;
        this.imageDrawableResource = imageDrawableResource;
        this.comingSoon = comingSoon;
    }

    public int getDescriptionStringResource() {
        return descriptionStringResource;
    }

    public int getImageDrawableResource() {
        return imageDrawableResource;
    }

    public boolean isComingSoon() {
        return comingSoon;
    }
}
