package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.repository.domain.CustomerExperience;
import app.dogo.resources.ResourceIds;

/**
 * Base binding for the customer experience layout. It exposes the layout's views, and a subclass
 * binds a CustomerExperience into them.
 */
public abstract class CellTierCustomerExperienceBinding extends ViewDataBinding {

    public final AppCompatImageView iconImage;
    public final TextView titleText;
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final AppCompatImageView thirdIcon;
    public final AppCompatImageView fourthIcon;
    public final AppCompatImageView fifthIcon;
    public final TextView descriptionText;
    protected CustomerExperience customerExperience;
    protected CellTierCustomerExperienceBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView IconImage
            , TextView TitleText
            , AppCompatImageView FirstIcon
            , AppCompatImageView SecondIcon
            , AppCompatImageView ThirdIcon
            , AppCompatImageView FourthIcon
            , AppCompatImageView FifthIcon
            , TextView DescriptionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The references are final and fixed at construction. They point into the inflated view
        // tree for the binding's lifetime.
        this.iconImage = IconImage;
        this.titleText = TitleText;
        this.firstIcon = FirstIcon;
        this.secondIcon = SecondIcon;
        this.thirdIcon = ThirdIcon;
        this.fourthIcon = FourthIcon;
        this.fifthIcon = FifthIcon;
        this.descriptionText = DescriptionText;
    }
    public abstract void setCustomerExperience(CustomerExperience CustomerExperience);

    /**
     * Uses the app-wide default binding component. attachToRoot follows LayoutInflater: when true
     * the view is added to root.
     */
    public static CellTierCustomerExperienceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CellTierCustomerExperienceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the layout resource inflates to a binding of this type.
        return (CellTierCustomerExperienceBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.customer_experience_layout, root, attachToRoot, component);
    }

}
