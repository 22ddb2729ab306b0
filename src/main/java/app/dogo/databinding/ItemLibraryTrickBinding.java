/*
 * Binds a library row for one trick section: a category title, a list of tricks and an action
 * button, from a TrickSection and a LibraryNavigator. setTrick and setListener, or their aliases,
 * mark bits 0x1 and 0x2, and invalidateAll marks 0x4. executeBindings sets only the views those
 * bits touch. Nothing is observed, so the row changes only through the setters. A tap on the
 * action button goes through mCallback0 to openTrickCategory with the section's category.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import bindings.PlaybackBindings;
import app.dogo.resources.ViewIds;
import a6.ViewExtensions;

public class ItemLibraryTrickBinding extends TrickSectionBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // trickImage has an id but no expression; it sits in slot 4.
        sViewsWithIds.put(ViewIds.trickImage, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback0;

    public ItemLibraryTrickBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemLibraryTrickBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            );
        this.title.setTag(null);
        this.trickList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // The handler is given this binding and source id 1; the click method ignores the id.
        mCallback0 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 28 and 34 select trick and listener; any other id returns false.
        if (28 == variableId) {
            setTrick((app.dogo.com.dogo_android.repository.domain.LibrarySection.TrickSection) variable);
        }
        else if (34 == variableId) {
            setListener((app.dogo.com.dogo_android.library.LibraryNavigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTrick(app.dogo.com.dogo_android.repository.domain.LibrarySection.TrickSection trick) {
            this.mTrick = trick;
        synchronized(this) {
            // 0x1 is in both masks 0x5 and 0x7, so a new trick resets the title and the list.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setListener(app.dogo.com.dogo_android.library.LibraryNavigator listener) {
            this.mListener = listener;
        synchronized(this) {
            // 0x2 is only in 0x7, so a new listener rebinds the list but leaves the title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    // The same two variables under the names the section row's other callers use.
    @Override
    public void setTrickSection(app.dogo.com.dogo_android.repository.domain.LibrarySection.TrickSection trickSection) {
        setTrick(trickSection);
    }

    @Override
    public void setViewModel(app.dogo.com.dogo_android.library.LibraryNavigator viewModel) {
        setListener(viewModel);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // trick
        app.dogo.com.dogo_android.repository.domain.LibrarySection.TrickSection trick1 = mTrick;
        // listener
        app.dogo.com.dogo_android.library.LibraryNavigator listener1 = mListener;
        // listener != null && trick != null
        boolean listenerJavaLangObjectNullTrickJavaLangObjectNull = (listener1 != null) && (trick1 != null);
        // Both fields are copied to locals first; with either one missing the tap is ignored.
        if (listenerJavaLangObjectNullTrickJavaLangObjectNull) {
            listener1.openTrickCategory(trick1.getCategory());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int trickCategoryStringRes = 0;
        app.dogo.com.dogo_android.repository.domain.LibrarySection.TrickSection trick = mTrick;
        app.dogo.com.dogo_android.library.tricks.TrickCategory trickCategory = null;
        app.dogo.com.dogo_android.library.LibraryNavigator listener = mListener;
        boolean trickShowLockIcon = false;

        // showLockIcon is read under 0x7 because the list binding takes it along with the
        // listener.
        if ((dirtyFlags & 0x7L) != 0) {
                    if (trick != null) {
                        // read trick.showLockIcon
                        trickShowLockIcon = trick.getShowLockIcon();
                    }
            if ((dirtyFlags & 0x5L) != 0) {
                        if (trick != null) {
                            // read trick.category
                            trickCategory = trick.getCategory();
                        }

                        // With no trick or category the string resource stays 0, and that 0 is
                        // what setTextResourceIfValid receives.
                        if (trickCategory != null) {
                            // read trick.category.getStringRes()
                            trickCategoryStringRes = trickCategory.getStringRes();
                        }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewExtensions.setTextResourceIfValid(this.title, trickCategoryStringRes);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            PlaybackBindings.bindTrickSection(this.trickList, trick, trickShowLockIcon, listener);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed once per full rebind; the callback reads the current fields at tap time,
            // so later setters need no reinstall.
            this.actionButton.setOnClickListener(mCallback0);
        }
    }
    // one bit per binding that still has to be re-evaluated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
