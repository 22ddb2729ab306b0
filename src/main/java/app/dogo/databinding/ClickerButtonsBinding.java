/*
 * Wires a clicker screen's views to a ClickerContract view model. The public constructor maps
 * twelve view slots; the private one casts them into the FragmentClickerBinding fields and creates
 * two ClickHandler listeners tagged with source ids. Clicks return through
 * _internalCallbackOnClick, which switches on that id and calls the current view model if one is
 * set. executeBindings binds the clicker button whenever either dirty bit is set, but attaches the
 * listeners and top inset padding only on a full invalidation.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.view.dailytraining.ClickerSoundMaterialButton;

import callback.ClickHandler;
import app.clicker.ui.ClickerContract;
import a6.ViewExtensions;
import app.dogo.resources.ViewIds;
import tools.ToolBindingAdapters;

public class ClickerButtonsBinding extends FragmentClickerBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        // Guidelines and images with no expressions still need slots, indexes 4 through 11.
        viewIdsMap.put(ViewIds.right_icon, 4);
        viewIdsMap.put(ViewIds.top_image, 5);
        viewIdsMap.put(ViewIds.bottom_image, 6);
        viewIdsMap.put(ViewIds.guideline_center, 7);
        viewIdsMap.put(ViewIds.guideline_end, 8);
        viewIdsMap.put(ViewIds.guideline_start, 9);
        viewIdsMap.put(ViewIds.guideline_top, 10);
        viewIdsMap.put(ViewIds.guideline_bottom, 11);
    }

    // dirty flag
    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback5;
    /**
     * Callback 6 carries source id 1 and goes on leftIcon; callback 5 carries id 2 and goes on
     * bottomRightIcon.
     */
    private final View.OnClickListener mCallback6;

    public ClickerButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots cover the highest index used, 11, plus index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, bindingIncludes, viewIdsMap));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh; only with this bit does executeBindings attach
                // listeners and padding.
                dirtyFlags = 0x2L;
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
        // 6 is the view model variable id, the same one passed to notifyPropertyChanged in
        // setViewModel.
        if (6 == variableId) {
            setViewModel((ClickerContract) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ClickerContract ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone rebinds only the clicker button, since the listener block tests 0x2.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId comes from the ClickHandler built with it: 1 for the left icon, 2 for the
        // bottom right icon.
        switch(sourceId) {
            case 1: {
                // The view model is read at click time, so a listener attached once still reaches
                // a model set later; with no model the click does nothing.
                ClickerContract viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openLandingPage();
                }
                break;
            }
            case 2: {
                ClickerContract viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showArticle();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClickerContract viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter receives the button, the view model, which may be null, and rightIcon
            // together.
            ToolBindingAdapters.bindClickerButton(this.clickerButton, viewModel, this.rightIcon);
        }
        // Example: after setViewModel on an already bound screen the flags are 0x1, and 0x1 & 0x2
        // is zero, so the listeners attached earlier are kept rather than set again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.leftIcon.setOnClickListener(mCallback6);
            ViewExtensions.setTopInsetPadding(this.rootLayout, null);
            this.bottomRightIcon.setOnClickListener(mCallback5);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    private ClickerButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[9]
            , (Guideline) bindings[8]
            , (ClickerSoundMaterialButton) bindings[3]
            , (Guideline) bindings[7]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (Guideline) bindings[11]
            , (Guideline) bindings[10]
            , (ImageView) bindings[6]
            , (ImageView) bindings[2]
            );
        this.clickerButton.setTag(null);
        this.leftIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomRightIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickHandler(this, 2);
        // Both listeners are created before invalidateAll, so the first bind, which carries bit
        // 0x2, attaches non-null listeners.
        mCallback6 = new ClickHandler(this, 1);
        invalidateAll();

    }

}
