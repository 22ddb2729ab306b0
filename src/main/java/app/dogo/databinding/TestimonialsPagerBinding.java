/*
 * Binds the testimonials_pager layout, a ViewPager2 with a title, to user experience data from
 * SubscriptionTierViewModel and to a UserTestimonialsCallback. Each of the two is set through an
 * abstract setter. Its inflate takes no parent view.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import app.dogo.com.dogo_android.subscription.original.normal.UserTestimonialsCallback;
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionTierViewModel;

import app.dogo.resources.ResourceIds;

public abstract class TestimonialsPagerBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final TextView title;



    /**
     * Both stay null in this class; only subclass setters assign them.
     */
    protected SubscriptionTierViewModel.UserExperienceData mUserExperience;
    protected UserTestimonialsCallback mCallback;

    protected TestimonialsPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager2 pager
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.title = title;
    }

    @NonNull
    public static TestimonialsPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TestimonialsPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the view comes back detached, without
        // parent layout params, and the caller must add it. A binding of another type makes the
        // cast throw ClassCastException.
        return (TestimonialsPagerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.testimonials_pager, null, false, bindingComponent);
    }

    public abstract void setUserExperience(@Nullable SubscriptionTierViewModel.UserExperienceData UserExperience);

    public abstract void setCallback(@Nullable UserTestimonialsCallback Callback);


}
