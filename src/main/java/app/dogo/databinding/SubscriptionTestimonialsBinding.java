/*
 * Binds a testimonial pager to user-experience data. The card list and callback go to the
 * ViewPager2 through a binding adapter, and the root layout's visibility follows the data's
 * enabled flag. Nothing is observed, so only the two setters and invalidateAll mark bits in
 * mDirtyFlags, after which executeBindings updates the views whose masks match. Bit 0x4 marks a
 * full refresh.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import app.dogo.com.dogo_android.repository.domain.CustomerExperience;
import app.dogo.com.dogo_android.subscription.SubscriptionBindingAdapters;
import app.dogo.com.dogo_android.subscription.original.normal.UserTestimonialsCallback;
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionTierViewModel;
import a6.ViewExtensions;
import app.dogo.resources.ViewIds;

import java.util.List;

public class SubscriptionTestimonialsBinding extends TestimonialsPagerBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The one id-only view, the testimonials text, sits in slot
        // 2.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.textTestimonials, 2);
    }

    // views
    private final ConstraintLayout mboundView0;

    // One bit per variable; set bits mark what the next executeBindings() refreshes.
    private long mDirtyFlags = -1L;

    public SubscriptionTestimonialsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots: slot 0 holds the root layout, slot 1 the pager and slot 2
        // the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SubscriptionTestimonialsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares zero local fields, so no observable is ever registered and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (ViewPager2) bindings[1], (TextView) bindings[2]);
        pager.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets only bit 0x4, which both masks in executeBindings include.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 69 takes the experience data and 6 the callback. Any other id returns false.
        if (69 == variableId) {
            setUserExperience((SubscriptionTierViewModel.UserExperienceData) variable);
        }
        else if (6 == variableId) {
            setCallback((UserTestimonialsCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(UserTestimonialsCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x2 reaches only mask 0x7, so a new callback rebuilds the pager content but
            // leaves visibility alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setUserExperience(SubscriptionTierViewModel.UserExperienceData UserExperience) {
        this.mUserExperience = UserExperience;
        synchronized(this) {
            // Bit 0x1 reaches both masks, so it refreshes both the pager content and the
            // visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubscriptionTierViewModel.UserExperienceData userExperience = mUserExperience;
        UserTestimonialsCallback callback = mCallback;
        boolean userExperienceEnabled = false;
        List<CustomerExperience> userExperienceExperienceCardList = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // A null experience leaves enabled false and the card list null. Both are still passed
            // to the views below.
            if ((dirtyFlags & 0x5L) != 0 && userExperience != null) {
                // read userExperience.enabled
                userExperienceEnabled = userExperience.isEnabled();
            }
            // The list is read whenever any bit is set, because the pager update runs for every
            // bit.
            if (userExperience != null) {
                // read userExperience.experienceCardList
                userExperienceExperienceCardList = userExperience.getExperienceCardList();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after setCallback alone (bit 0x2), this call runs with the current list and
            // the new callback, while the 0x5 visibility update is skipped.
            SubscriptionBindingAdapters.setTierCustomerExperienceList(this.pager, userExperienceExperienceCardList, callback);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Receives false whenever the experience data is null.
            ViewExtensions.setVisibleIf(this.mboundView0, userExperienceEnabled);
        }
    }
}
