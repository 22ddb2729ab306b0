package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import a6.ViewExtensions;
import androidx.databinding.adapters.TextViewBindingAdapter;
import bindings.PlaybackBindings;
import resource.Resource;
import app.dogo.resources.ViewIds;

/**
 * Binds ClickerViewModel LiveData into the pager and the title text. Dirty bits: 0x1 result value,
 * 0x2 trickName value, 0x4 trickDetails, 0x8 clicker, 0x10 full rebind.
 */
public class FragmentClickerIntroductionDetailsBindingImpl extends TrickDetailsPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These views carry no expressions and are found by id. Indices 3 to 6 must stay below the
        // count of 7 passed to mapBindings.
        sViewsWithIds.put(ViewIds.header_layout, 3);
        sViewsWithIds.put(ViewIds.toolbar, 4);
        sViewsWithIds.put(ViewIds.tab_layout, 5);
        sViewsWithIds.put(ViewIds.guideline, 6);
    }
    // views
    @NonNull
    private final TextView textView;
    // bit set of pending rebinds, all bits set until the first binding
    private long mDirtyFlags = -1L;

    public FragmentClickerIntroductionDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentClickerIntroductionDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields. Slot 0 observes clicker.result and slot 1 observes clicker.trickName.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.contentLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        this.pager.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell that this layout has no such variable.
        if (6 == variableId) {
            setTrickDetails((app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsCallback) variable);
        }
        else if (70 == variableId) {
            setClicker((app.dogo.com.dogo_android.tutorials.clicker.ClickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrickDetails(@Nullable app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsCallback TrickDetails) {
        this.trickDetails = TrickDetails;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setClicker(@Nullable app.dogo.com.dogo_android.tutorials.clicker.ClickerViewModel Clicker) {
        this.clicker = Clicker;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These slot numbers must match the ones passed to updateLiveDataRegistration in
                // executeBindings.
                return onChangeClickerResult((MutableLiveData<Resource<app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsContent>>) object, fieldId);
            case 1 :
                return onChangeClickerTrickName((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClickerResult(MutableLiveData<Resource<app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsContent>> ClickerResult, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the bit. Other ids return false and schedule no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeClickerTrickName(MutableLiveData<java.lang.String> ClickerTrickName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so bits set during binding are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsCallback trickDetails = this.trickDetails;
        LiveData<Resource<app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsContent>> clickerResult = null;
        Resource<app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsContent> clickerResultGetValue = null;
        app.dogo.com.dogo_android.tutorials.clicker.ClickerViewModel clicker = this.clicker;
        LiveData<java.lang.String> clickerTrickName = null;
        java.lang.String clickerTrickNameGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1d = 0x10|0x8|0x4|0x1. result is reread when its value changes, when clicker or
            // trickDetails is replaced, or on a full rebind. trickDetails is in the mask because
            // the pager call takes it alongside result.
            if ((dirtyFlags & 0x1dL) != 0) {

                        if (clicker != null) {
                            // read Clicker.result
                            clickerResult = clicker.getResult();
                        }
                        // Runs even when clicker is null. A null LiveData drops the observer left
                        // from a previous clicker.
                        updateLiveDataRegistration(0, clickerResult);


                        if (clickerResult != null) {
                            // read Clicker.result.getValue()
                            clickerResultGetValue = clickerResult.getValue();
                        }
            }
            // 0x1a = 0x10|0x8|0x2. trickName is reread when its value changes, when clicker is
            // replaced, or on a full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (clicker != null) {
                            // read Clicker.trickName
                            clickerTrickName = clicker.getTrickName();
                        }
                        updateLiveDataRegistration(1, clickerTrickName);


                        if (clickerTrickName != null) {
                            // read Clicker.trickName.getValue()
                            clickerTrickNameGetValue = clickerTrickName.getValue();
                        }
            }
        }
        // Top inset padding is applied only on a full rebind, never on data changes.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewExtensions.setTopInsetPadding(this.contentLayout, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.textView, clickerTrickNameGetValue);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Gets a null resource while clicker, its result LiveData or that LiveData's value is
            // still null.
            PlaybackBindings.bindTrickDetails(this.pager, clickerResultGetValue, this.tabLayout, trickDetails);
        }
    }
}
