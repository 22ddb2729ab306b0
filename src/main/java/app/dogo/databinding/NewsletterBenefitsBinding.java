/*
 * Ties a screen layout to a NewsletterBenefitsViewModel. The layout has a toolbar, a hero image, a
 * title, a description, a continue button and rows of benefit icons and texts. Callers get an
 * instance from inflate, which inflates ResourceIds.newsletterBenefits and casts the result to
 * this type. They then hand over the view model with setBenefit. The view fields are fixed at
 * construction and never reassigned.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.newsletterbenefits.NewsletterBenefitsViewModel;
import app.dogo.resources.ResourceIds;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class NewsletterBenefitsBinding extends ViewDataBinding {
    public final Button continueButton;
    public final ImageView heroImage;
    public final ImageView benefitIcon3;
    public final TextView benefitTitle1;
    public final ImageView benefitIcon1;
    public final TextView descriptionText;
    public final TextView benefitDescription3;
    public final TextView titleText;
    public final ImageView benefitIcon2;
    public final TextView benefitDescription1;
    public final TextView benefitTitle2;
    public final ImageView benefitIcon4;
    public final TextView benefitDescription2;
    public final MaterialToolbar toolbar;
    /**
     * The constructor leaves this null, and only the abstract setBenefit is declared to supply it.
     */
    protected NewsletterBenefitsViewModel benefit;

    /**
     * Views are matched to fields by position, and many neighbouring parameters share a type, so
     * swapping two ImageView or TextView arguments still compiles but wires the wrong view. Note
     * that the order runs icon 3, icon 4, then description 3, and there are no third or fourth
     * title parameters.
     */
    protected NewsletterBenefitsBinding(Object component, View root, int localFieldCount, Button continueButton2, ImageView heroImage2, TextView titleText2, TextView descriptionText2, ImageView benefitIcon12, TextView benefitTitle12, TextView benefitDescription12, ImageView benefitIcon22, TextView benefitTitle22, TextView benefitDescription22, ImageView benefitIcon32, ImageView benefitIcon42, TextView benefitDescription32, MaterialToolbar toolbar2) {
        super(component, root, localFieldCount);
        this.continueButton = continueButton2;
        this.heroImage = heroImage2;
        this.titleText = titleText2;
        this.descriptionText = descriptionText2;
        this.benefitIcon1 = benefitIcon12;
        this.benefitTitle1 = benefitTitle12;
        this.benefitDescription1 = benefitDescription12;
        this.benefitIcon2 = benefitIcon22;
        this.benefitTitle2 = benefitTitle22;
        this.benefitDescription2 = benefitDescription22;
        this.benefitIcon3 = benefitIcon32;
        this.benefitIcon4 = benefitIcon42;
        this.benefitDescription3 = benefitDescription32;
        this.toolbar = toolbar2;
    }

    /**
     * Delegates with DataBindingUtil's default component. With attachToRoot true, the inflated
     * view is added to root; with false, root only supplies layout parameters.
     */
    public static NewsletterBenefitsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewsletterBenefitsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes this resource inflates to a DogParent-unrelated binding of exactly this
        // type; any other binding type would throw ClassCastException here.
        return (NewsletterBenefitsBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.newsletterBenefits, root, attachToRoot, component);
    }

    public abstract void setBenefit(NewsletterBenefitsViewModel benefit2);
}
