package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.repository.domain.CustomerExperience;
import app.dogo.com.dogo_android.subscription.DogoSkuDetails;
import app.dogo.com.dogo_android.subscription.SubscriptionBindingAdapters;
import app.dogo.com.dogo_android.subscription.original.CouponWrapper;
import app.dogo.com.dogo_android.subscription.original.SubscriptionColorScheme;
import app.dogo.com.dogo_android.subscription.original.normal.OriginalSubscriptionResults;
import app.dogo.com.dogo_android.subscription.original.normal.SubscriptionOriginalCallback;
import app.dogo.com.dogo_android.subscription.original.normal.SubscriptionViewModel;
import app.dogo.com.dogo_android.subscription.original.normal.UserTestimonialsCallback;
import a6.ViewExtensions;
import livedata.Event;
import resources.LayoutIds;
import app.dogo.resources.ViewIds;
import resource.Resource;

import java.util.List;

/**
 * Dirty bits: 0x4 purchaseUIState, 0x20 selected, 0x40 results, 0x80 colorScheme, 0x200 purchase
 * restored, 0x400 callback, 0x800 testimonialsCallback, 0x1000 viewModel, 0x2000 full invalidate.
 * 0x1, 0x2, 0x8, 0x10 and 0x100 come from included-binding slots 0, 1, 3, 4 and 8.
 */
public class FragmentSubscriptionOriginalBindingImpl extends SubscriptionOriginalBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        // For each parent slot, the three arrays (names, binding slots, layout ids) must keep the
        // same length and order. Slot 0 holds includes in slots 15 and 17, slot 3 in 12 to 14, and
        // slot 11 in 16, all below 25.
        includedLayouts = new ViewDataBinding.IncludedLayouts(25);
        includedLayouts.setIncludes(0,
                new String[] {"layout_subscription_sticky_button", "layout_pay_as_you_go"},
                new int[] {15, 17},
                new int[] {LayoutIds.layout_subscription_sticky_button,
                        LayoutIds.layout_pay_as_you_go});
        includedLayouts.setIncludes(3,
                new String[] {"layout_subscription_combined_header", "layout_trial_explanation", "layout_customer_benefits"},
                new int[] {12, 13, 14},
                new int[] {LayoutIds.layout_subscription_combined_header,
                        LayoutIds.layout_trial_explanation,
                        LayoutIds.layout_customer_benefits});
        includedLayouts.setIncludes(11,
                new String[] {"layout_loading_spinner"},
                new int[] {16},
                new int[] {LayoutIds.layout_loading_spinner});
    }

    private static final SparseIntArray viewsWithIds;

    static {
        // Views with no expressions are mapped to slots 18 to 24.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.headerTitle, 18);
        viewsWithIds.put(ViewIds.headerSubtitle, 19);
        viewsWithIds.put(ViewIds.primaryButton, 20);
        viewsWithIds.put(ViewIds.secondaryActionButton, 21);
        viewsWithIds.put(ViewIds.paywallGuidelineStart, 22);
        viewsWithIds.put(ViewIds.paywallGuidelineTop, 23);
        viewsWithIds.put(ViewIds.headerImage, 24);
    }

    // views
    private final FrameLayout benefitsContainer;
    private final FrameLayout trialContainer;
    private final LoadingBinding combinedHeader;
    private final ConstraintLayout rootLayout;
    private final FrameLayout savingBannerContainer;


    public FragmentSubscriptionOriginalBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includedLayouts,
                viewsWithIds));
    }

    private FragmentSubscriptionOriginalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 observable slots, matching cases 0 to 9 of onFieldChange and the ids used with
        // updateLiveDataRegistration.
        super(bindingComponent, root, 10
                , (android.widget.ImageView) bindings[24]
                , (StatsCardBinding) bindings[14]
                , (android.widget.TextView) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[23]
                , (androidx.viewpager2.widget.ViewPager2) bindings[8]
                , (LayoutSubscriptionCombinedHeaderBinding) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (LayoutPayAsYouGoBinding) bindings[17]
                , (com.google.android.material.button.MaterialButton) bindings[20]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[18]
                , (android.widget.ScrollView) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[22]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[4]
                , (DiscountOfferBinding) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.button.MaterialButton) bindings[21]
                , (LayoutTrialExplanationBinding) bindings[13]
        );
        // Each included binding is registered as a child. Below, children are invalidated, checked
        // for pending work, given the lifecycle owner and executed together with this binding.
        this.setContainedBinding(discountOffer);
        this.titleText.setTag(null);
        this.testimonialsPager.setTag(null);
        this.setContainedBinding(results);
        this.benefitsContainer = (android.widget.FrameLayout) bindings[10];
        this.benefitsContainer.setTag(null);
        this.trialContainer = (android.widget.FrameLayout) bindings[11];
        this.trialContainer.setTag(null);
        this.combinedHeader = (LoadingBinding) bindings[16];
        this.setContainedBinding(combinedHeader);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.rootLayout.setTag(null);
        this.savingBannerContainer = (android.widget.FrameLayout) bindings[6];
        this.savingBannerContainer.setTag(null);
        this.featuresList.setTag(null);
        this.reviewsList.setTag(null);
        this.setContainedBinding(applyDiscount);
        this.scrollContainer.setTag(null);
        this.frameOne.setTag(null);
        this.frameTwo.setTag(null);
        this.setContainedBinding(discountOffer);
        this.container.setTag(null);
        this.setContainedBinding(offerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 satisfies every mask in executeBindings. Children are invalidated too, so
                // each one gets its own full first pass.
                dirtyFlags = 0x2000L;
        }
        results.invalidateAll();
        offerBinding.invalidateAll();
        discountOffer.invalidateAll();
        discountOffer.invalidateAll();
        combinedHeader.invalidateAll();
        applyDiscount.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending for this one.
        if (results.hasPendingBindings()) {
            return true;
        }
        if (offerBinding.hasPendingBindings()) {
            return true;
        }
        if (discountOffer.hasPendingBindings()) {
            return true;
        }
        if (discountOffer.hasPendingBindings()) {
            return true;
        }
        if (combinedHeader.hasPendingBindings()) {
            return true;
        }
        if (applyDiscount.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 6, 59 and 70 are callback, testimonialsCallback and viewModel. Any other id returns
        // false.
        if (6 == variableId) {
            setCallback((app.dogo.com.dogo_android.subscription.original.normal.SubscriptionOriginalCallback) variable);
        }
        else if (59 == variableId) {
            setTestimonialsCallback((app.dogo.com.dogo_android.subscription.original.normal.UserTestimonialsCallback) variable);
        }
        else if (70 == variableId) {
            setViewModel((app.dogo.com.dogo_android.subscription.original.normal.SubscriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(app.dogo.com.dogo_android.subscription.original.normal.SubscriptionOriginalCallback Callback) {
        this.callback = Callback;
        synchronized(this) {
            // For example, 0x400 & 0x3ee4 and 0x400 & 0x3460 are both non-zero. A new callback
            // therefore re-reads selected and results and rebinds both benefit lists. Through
            // 0x2400 it also reaches applyDiscount and discountOffer.
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setTestimonialsCallback(app.dogo.com.dogo_android.subscription.original.normal.UserTestimonialsCallback TestimonialsCallback) {
        this.testimonialsCallback = TestimonialsCallback;
        synchronized(this) {
            // 0x800 appears only in the 0x3800 mask, so it rebinds only the testimonials pager.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setViewModel(app.dogo.com.dogo_android.subscription.original.normal.SubscriptionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1000 is in every model-dependent mask. A new model therefore re-reads every
            // LiveData and re-points each observer slot.
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Children get the same owner, so their LiveData observers follow this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.results.setLifecycleOwner(lifecycleOwner);
        this.offerBinding.setLifecycleOwner(lifecycleOwner);
        this.discountOffer.setLifecycleOwner(lifecycleOwner);
        this.discountOffer.setLifecycleOwner(lifecycleOwner);
        this.combinedHeader.setLifecycleOwner(lifecycleOwner);
        this.applyDiscount.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingSpinner((LayoutTrialExplanationBinding) object, fieldId);
            case 1 :
                return onChangeTrialExplanation((LayoutPayAsYouGoBinding) object, fieldId);
            case 2 :
                return onChangePurchaseUIState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeStickyButton((StatsCardBinding) object, fieldId);
            case 4 :
                return onChangeCombinedHeader((LayoutSubscriptionCombinedHeaderBinding) object, fieldId);
            case 5 :
                return onChangeSelectedIndex((androidx.lifecycle.LiveData) object, fieldId);
            case 6 :
                return onChangeResults((androidx.lifecycle.LiveData) object, fieldId);
            case 7 :
                return onChangeColorScheme((androidx.lifecycle.LiveData) object, fieldId);
            case 8 :
                return onChangeCustomerBenefits((DiscountOfferBinding) object, fieldId);
            case 9 :
                return onChangeTrialBanner((Event) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingSpinner(LayoutTrialExplanationBinding OfferBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrialExplanation(LayoutPayAsYouGoBinding LayoutPayAsYouGoBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePurchaseUIState(androidx.lifecycle.MutableLiveData<Resource<java.lang.Boolean>> ViewModelPurchaseUIState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStickyButton(StatsCardBinding StatsCardBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCombinedHeader(LayoutSubscriptionCombinedHeaderBinding OriginalBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedIndex(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResults(androidx.lifecycle.LiveData<OriginalSubscriptionResults> ViewModelResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColorScheme(androidx.lifecycle.LiveData<SubscriptionColorScheme> ViewModelColorScheme, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomerBenefits(DiscountOfferBinding DiscountOfferBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrialBanner(Event<Resource<java.lang.Boolean>> ViewModelTrialBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken under the lock, so bits set during the pass are kept for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SubscriptionOriginalCallback callback = this.callback;
        UserTestimonialsCallback testimonialsCallback = this.testimonialsCallback;
        SubscriptionViewModel viewModel = this.viewModel;
        // flags touched by selected, results, callback, viewModel and the initial bind
        long benefitListDirtyFlags = 0x3460L & dirtyFlags;
        // flags touched by testimonialsCallback, viewModel and the initial bind
        long customerExperienceDirtyFlags = 0x3800L & dirtyFlags;
        boolean viewModelResultsIsCustomersExperienceEnabled = false;
        java.lang.String viewModelResultsPaywallWithTrialCtaStringKey = null;
        boolean viewModelResultsResubscribe = false;
        boolean viewModelResultsIsPayAsYouGoVisible = false;
        Resource<java.lang.Boolean> viewModelPurchaseUIStateGetValue = null;
        CouponWrapper viewModelResultsCouponWrapper = null;
        SubscriptionColorScheme viewModelColorSchemeGetValue = null;
        java.lang.Integer viewModelSelectedGetValue = null;
        OriginalSubscriptionResults viewModelResultsGetValue = null;
        Resource<java.lang.Boolean> viewModelPurchaseRestoredGetValue = null;
        List<CustomerExperience> viewModelListOfCustomerExperiences = null;
        DogoSkuDetails viewModelResultsGetSelectedSku = null;

        // 0x3ee4 is the union of all masks that need a model read. The included-binding bits 0x1,
        // 0x2, 0x8, 0x10 and 0x100 are not in it.
        if ((dirtyFlags & 0x3ee4L) != 0) {
            // listOfCustomerExperiences is a plain call and is not observed. It is re-read only on
            // a new testimonials callback, a new model or a full invalidate.
            if (customerExperienceDirtyFlags != 0 && viewModel != null) {
                // read viewModel.listOfCustomerExperiences()
                viewModelListOfCustomerExperiences = viewModel.listOfCustomerExperiences();
            }
            if ((dirtyFlags & 0x3204L) != 0) {
                androidx.lifecycle.LiveData<Resource<java.lang.Boolean>> viewModelPurchaseUIState = null;
                androidx.lifecycle.LiveData<Resource<java.lang.Boolean>> viewModelPurchaseRestored = null;
                if (viewModel != null) {
                    // read viewModel.purchaseUIState
                    viewModelPurchaseUIState = viewModel.getPurchaseUIState();
                    // read viewModel.isPurchaseRestored()
                    viewModelPurchaseRestored = viewModel.isPurchaseRestored();
                }
                // Slots 2 and 9 follow the current model's LiveData. With a null model both values
                // stay null.
                updateLiveDataRegistration(2, viewModelPurchaseUIState);
                updateLiveDataRegistration(9, viewModelPurchaseRestored);

                if (viewModelPurchaseUIState != null) {
                    // read viewModel.purchaseUIState.getValue()
                    viewModelPurchaseUIStateGetValue = viewModelPurchaseUIState.getValue();
                }

                if (viewModelPurchaseRestored != null) {
                    // read viewModel.isPurchaseRestored().getValue()
                    viewModelPurchaseRestoredGetValue = viewModelPurchaseRestored.getValue();
                }
            }
            if (benefitListDirtyFlags != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelSelected = null;
                androidx.lifecycle.LiveData<OriginalSubscriptionResults> viewModelResults = null;
                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.getSelected();
                    // read viewModel.results
                    viewModelResults = viewModel.getResults();
                }
                updateLiveDataRegistration(5, viewModelSelected);
                updateLiveDataRegistration(6, viewModelResults);

                if (viewModelSelected != null) {
                    // read viewModel.selected.getValue()
                    viewModelSelectedGetValue = viewModelSelected.getValue();
                }

                if (viewModelResults != null) {
                    // read viewModel.results.getValue()
                    viewModelResultsGetValue = viewModelResults.getValue();
                }
                // Each derived value is computed under the same mask as the block that applies it:
                // 0x3060 for the selected SKU and 0x3040 for the results fields. A pass never
                // applies a value it skipped computing.
                if ((dirtyFlags & 0x3060L) != 0) {
                    // safeUnbox turns a null selection into 0, so index 0 is passed until a
                    // selection arrives.
                    int viewModelSelectedIndex = ViewDataBinding.safeUnbox(viewModelSelectedGetValue);
                    if (viewModelResultsGetValue != null) {
                        viewModelResultsGetSelectedSku = viewModelResultsGetValue.getSelectedSku(viewModelSelectedIndex);
                    }
                }
                // With null results every flag stays false and the coupon and CTA key stay null.
                // titleText, the pager and applyDiscount's root are then hidden and
                // scrollContainer is shown.
                if ((dirtyFlags & 0x3040L) != 0 && viewModelResultsGetValue != null) {
                    viewModelResultsIsCustomersExperienceEnabled = viewModelResultsGetValue.isCustomersExperienceEnabled();
                    viewModelResultsPaywallWithTrialCtaStringKey = viewModelResultsGetValue.getPaywallWithTrialCtaStringKey();
                    viewModelResultsCouponWrapper = viewModelResultsGetValue.getCouponWrapper();
                    viewModelResultsResubscribe = viewModelResultsGetValue.isResubscribe();
                    viewModelResultsIsPayAsYouGoVisible = viewModelResultsGetValue.isPayAsYouGoVisible();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                androidx.lifecycle.LiveData<SubscriptionColorScheme> viewModelColorScheme = null;
                if (viewModel != null) {
                    // read viewModel.getColorScheme()
                    viewModelColorScheme = viewModel.getColorScheme();
                }
                updateLiveDataRegistration(7, viewModelColorScheme);

                if (viewModelColorScheme != null) {
                    // read viewModel.getColorScheme().getValue()
                    viewModelColorSchemeGetValue = viewModelColorScheme.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            ViewExtensions.setVisibleIf(this.titleText, viewModelResultsIsCustomersExperienceEnabled);
            ViewExtensions.setVisibleIf(this.testimonialsPager, viewModelResultsIsCustomersExperienceEnabled);
            this.results.setResults(viewModelResultsGetValue);
            SubscriptionBindingAdapters.setupSavingBanner(this.benefitsContainer, viewModelResultsGetValue);
            SubscriptionBindingAdapters.setupSavingBanner(this.savingBannerContainer, viewModelResultsGetValue);
            ViewExtensions.setVisibleIf(this.applyDiscount.getRoot(), viewModelResultsIsPayAsYouGoVisible);
            ViewExtensions.setGoneIf(this.scrollContainer, viewModelResultsIsPayAsYouGoVisible);
            this.discountOffer.setCoupon(viewModelResultsCouponWrapper);
            this.discountOffer.setLoading(viewModelResultsResubscribe);
            this.discountOffer.setPrice(viewModelResultsPaywallWithTrialCtaStringKey);
        }
        if (customerExperienceDirtyFlags != 0) {

            SubscriptionBindingAdapters.setCustomerExperienceList(this.testimonialsPager, viewModelListOfCustomerExperiences, testimonialsCallback);
        }
        if ((dirtyFlags & 0x3204L) != 0) {

            // The trial container visibility depends on both the purchase state and the restore
            // result. The third argument is always null.
            ViewExtensions.setVisibleIfAnySuccess(this.trialContainer, viewModelPurchaseUIStateGetValue, viewModelPurchaseRestoredGetValue, null);
        }
        if (benefitListDirtyFlags != 0) {

            SubscriptionBindingAdapters.setBenefitListAdapter(this.featuresList, viewModelResultsGetValue, callback, viewModelSelectedGetValue);
            SubscriptionBindingAdapters.setBenefitListAdapter(this.reviewsList, viewModelResultsGetValue, callback, viewModelSelectedGetValue);
        }
        // discountOffer and applyDiscount get the callback only when the callback changes or on a
        // full invalidate. The benefit lists get it through 0x3460.
        if ((dirtyFlags & 0x2400L) != 0) {
            this.applyDiscount.setApplyDiscountCallback(callback);
            this.discountOffer.setCallback(callback);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            this.applyDiscount.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x2000L) != 0) {

            ViewExtensions.setTopInsetPadding(this.frameOne, null);
            ViewExtensions.setTopInsetPadding(this.frameTwo, null);
            ViewExtensions.setBottomInsetPadding(this.container, null);
            // The highlight is fixed to TRUE and is set only on a full invalidate.
            this.offerBinding.setHighlighted(Boolean.TRUE);
        }
        if ((dirtyFlags & 0x3060L) != 0) {
            this.discountOffer.setSkuDetails(viewModelResultsGetSelectedSku);
            this.offerBinding.setSkuDetails(viewModelResultsGetSelectedSku);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            this.offerBinding.setColorScheme(viewModelColorSchemeGetValue);
        }
        // Children run after every setter above, in the same pass, so the values just pushed into
        // them are applied now.
        executeBindingsOn(this.results);
        executeBindingsOn(this.offerBinding);
        executeBindingsOn(this.discountOffer);
        executeBindingsOn(this.discountOffer);
        executeBindingsOn(this.combinedHeader);
        executeBindingsOn(this.applyDiscount);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
