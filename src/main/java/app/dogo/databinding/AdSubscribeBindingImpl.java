/*
 * Keeps an ad layout in step with a model's two LiveData values and a config callback. Each setter
 * ORs a dirty bit and asks for a rebind, and onFieldChange ORs a bit when an observed LiveData
 * changes. executeBindings takes and clears the bits, re-reads both LiveData values, and updates
 * only the views whose bits are set. The positive button gets a ClickHandler built with this
 * binding as its listener. That handler routes clicks to _internalCallbackOnClick, which calls
 * onSubscribeClick on whatever config is set at that moment.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.dogo.com.dogo_android.ads.AdAccessState;
import app.dogo.com.dogo_android.ads.AdEventListener;
import app.dogo.com.dogo_android.ads.PaywallHelper;
import app.dogo.com.dogo_android.ads.LoadedAd;
import app.dogo.com.dogo_android.library.LibraryBindingAdapters;
import callback.ClickHandler;
import resource.Resource;
import a6.ViewExtensions;
import app.dogo.resources.ViewIds;

/**
 * Binds an PaywallHelper and an AdEventListener to the ad layout. It observes two LiveData values from
 * the model and sends positive-button clicks through ClickHandler.
 */
public class AdSubscribeBindingImpl extends AdBinding implements ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3–10 of the bindings array; these views are found by id and take no
     * expressions, while slots 0–2 are found through layout tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.ad_background, 3);
        sViewsWithIds.put(ViewIds.ad_icon, 4);
        sViewsWithIds.put(ViewIds.ad_content, 5);
        sViewsWithIds.put(ViewIds.ad_image, 6);
        sViewsWithIds.put(ViewIds.ad_badge, 7);
        sViewsWithIds.put(ViewIds.ad_logo, 8);
        sViewsWithIds.put(ViewIds.ad_title, 9);
        sViewsWithIds.put(ViewIds.ad_description, 10);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener subscribeListener;

    // State
    private long dirtyFlags = -1L;
    public AdSubscribeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and fills an 11-slot array, so every index cast below
        // must be below 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AdSubscribeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observation slots, 0 and 1, which updateLiveDataRegistration and
        // onFieldChange use for the two LiveData values.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared after mapBindings has used them to locate these views.
        this.rootLayout.setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        setRootTag(root);
        // listeners
        subscribeListener = new ClickHandler(this, 1);
        // Runs last, once the listener exists, so the first pass with the full-rebind bit can
        // attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of the full-rebind bit 0x20; every mask in executeBindings
                // includes 0x20, so each view update runs.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Any other id returns false; a value of the wrong type throws ClassCastException at
            // the cast.
            if (42 == variableId) {
                setAdModel((PaywallHelper) variable);
            }
            else if (6 == variableId) {
                setConfig((AdEventListener) variable);
            }
            else if (40 == variableId) {
                setFlag((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setConfig(AdEventListener Config) {
        this.config = Config;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setFlag(Boolean Flag) {
        // Only stores the value; no dirty bit is set, and executeBindings does not read it.
        this.flag = Flag;
    }

    @Override
    public void setAdModel(PaywallHelper AdModel) {
        this.adModel = AdModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a change made while views update sets
            // bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PaywallHelper adModel = this.adModel;
        AdEventListener adConfig = this.config;
        Resource adStateValue = null;

        boolean flag0 = false;
        AdAccessState adDataValue = null;

        // dirty bits: 0x1 access state, 0x2 ad state, 0x4 model, 0x8 callback, 0x20 full rebind
        if ((dirtyFlags & 0x2fL) != 0L) {
                // Mask 0x2f is 0x1|0x2|0x4|0x8|0x20, so even a config-only change re-reads both
                // LiveData values for setAdActions.
                LiveData adDataAccessState;
                LiveData adStateLoadedAd;
                if (adModel != null) {
                    adDataAccessState = adModel.getPremiumData();
                    adStateLoadedAd = adModel.getAdLoads();
                } else {
                    adStateLoadedAd = null;
                    adDataAccessState = null;
                }
                // Moves observation slots 0 and 1 to the current model's LiveData, or drops them
                // when the model is null, so later value changes reach onFieldChange.
                updateLiveDataRegistration(0, adDataAccessState);
                updateLiveDataRegistration(1, adStateLoadedAd);
                if (adDataAccessState != null) {
                    adDataValue = (AdAccessState) adDataAccessState.getValue();
                }
                if (adStateLoadedAd != null) {
                    adStateValue = (Resource) adStateLoadedAd.getValue();
                }
                // Mask 0x25 is access state, model or full rebind; on an ad-state-only change
                // (0x2) flag0 stays false, but the visibility update below is skipped too.
                if ((dirtyFlags & 0x25L) != 0L && adDataValue != null) {
                    // read adDataValue.isLocked()
                    flag0 = adDataValue.isLocked();
                }
        }
        if ((dirtyFlags & 0x25L) != 0L) {
            // The root is shown only when an access state exists and isLocked is true; a null
            // model or value hides it.
            ViewExtensions.setVisibleIf(this.rootLayout, flag0);
            LibraryBindingAdapters.setAccessState(this.positiveButton, adDataValue);
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            this.positiveButton.setOnClickListener(subscribeListener);
        }
        // Mask 0x26: the loading icon follows ad-state, model or full-rebind changes, not config
        // changes.
        if ((dirtyFlags & 0x26L) != 0L) {
            ViewExtensions.setLoadingIcon(this.negativeButton, adStateValue);
        }
        if ((dirtyFlags & 0x2fL) != 0L) {
            LibraryBindingAdapters.setAdActions(this.negativeButton, adStateValue, adConfig, adDataValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // adConfig
        AdEventListener adConfig = this.config;
        // adConfig != null
        boolean adConfigJavaLangObjectNull = false;



        // Config is read at click time, so a later setConfig takes effect; with no config the
        // click does nothing and sourceId is ignored.
        adConfigJavaLangObjectNull = (adConfig) != (null);
        if (adConfigJavaLangObjectNull) {

            adConfig.onSubscribeClick();
        }
    }
    /**
     * Bound to slot 1; fieldId 0 means the LiveData value itself changed, and any other id is
     * ignored.
     */
    private boolean onChangeAdState(androidx.lifecycle.MutableLiveData<Resource<LoadedAd>> AdState, int fieldId) {
        if (fieldId == 0 /* adState */) {
                synchronized(this) {
                        this.dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeAdData(androidx.lifecycle.MutableLiveData<AdAccessState> AdData, int fieldId) {
        if (fieldId == 0 /* adData */) {
                synchronized(this) {
                        this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; returning true makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAdData((androidx.lifecycle.MutableLiveData<AdAccessState>) object, fieldId);
            case 1 :
                return onChangeAdState((androidx.lifecycle.MutableLiveData<Resource<LoadedAd>>) object, fieldId);
        }
        return false;
    }
}
