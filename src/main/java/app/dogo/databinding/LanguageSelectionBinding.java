/*
 * Binds the language selection screen to a LanguageItem and a selection listener. The setters
 * store them and set dirty bits, and executeBindings pushes their values into the list, the
 * container and the progress bar. Only language.result is observed, under field id 0, so its
 * emissions alone trigger rebinds without a setter call. The language list and the selected
 * language are read through plain getters and refresh only when setLanguage, setHandler or
 * invalidateAll runs. Flags are copied and cleared under a lock, so each pass works from one
 * snapshot.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LanguageSelectionBinding extends LanguageBinding {

    /**
     * This layout has no includes, so mapBindings is given null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.dogo.resources.ViewIds.headerText, 4);
        sViewsWithIds.put(app.dogo.resources.ViewIds.confirmButton, 5);
    }

    public LanguageSelectionBinding(DataBindingComponent bindingComponent, View root) {
        // Slots: 0 root layout, 1 language list, 2 container, 3 progress bar, 4 header text, 5
        // confirm button. The last two are found by id and have no tag to clear.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LanguageSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.container.setTag(null);
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.languageList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is matched by both 0xd and 0xe, so a full invalidation refreshes both
                // visibility and the adapter.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 6 selects the listener and 70 the language item. Any other id returns false.
        if (6 == variableId) {
            setHandler((app.dogo.com.dogo_android.settings.language.LanguageAdapter.OnLanguageSelectedListener) variable);
        }
        else if (70 == variableId) {
            setLanguage((app.dogo.com.dogo_android.settings.language.LanguageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(app.dogo.com.dogo_android.settings.language.LanguageAdapter.OnLanguageSelectedListener Handler) {
        this.languageHandler = Handler;
        synchronized(this) {
            // 0x2 is in 0xe but not in 0xd, so a new listener rebinds the adapter but leaves
            // visibility and the result registration alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLanguage(app.dogo.com.dogo_android.settings.language.LanguageItem Language) {
        this.language = Language;
        synchronized(this) {
            // 0x4 is in both masks, so a new item re-reads its lists and re-registers its result.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLanguagesChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLanguagesChanged(androidx.lifecycle.MutableLiveData<resource.Resource<app.dogo.com.dogo_android.settings.language.NavigationResult>> Languages, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x1 is only in 0xd, so a result emission updates visibility but not the
                        // list adapter. Returning true lets the base class schedule the rebind,
                        // and other field ids are ignored.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and resetting together keeps a change made during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        app.dogo.com.dogo_android.settings.language.LanguageAdapter.OnLanguageSelectedListener handler = this.languageHandler;
        resource.Resource<app.dogo.com.dogo_android.settings.language.NavigationResult> languagesResource = null;
        app.dogo.com.dogo_android.settings.language.LanguageItem language = this.language;
        java.lang.String languageSelected = null;
        java.util.List<java.lang.String> languageLanguages = null;
        androidx.lifecycle.LiveData<resource.Resource<app.dogo.com.dogo_android.settings.language.NavigationResult>> ld = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Example: setHandler alone gives dirtyFlags 0x2. 0x2 & 0xe is non-zero, so the
            // languages and the selection are read from the current item and the adapter is
            // rebound, while 0x2 & 0xd is zero and visibility is untouched.
            if ((dirtyFlags & 0xeL) != 0) {

                // With a null item, both stay null and the adapter call below receives nulls.
                if (language != null) {
                    // read language.languages
                    languageLanguages = language.getLanguages();
                    // read language.selectedLanguage
                    languageSelected = language.getSelectedLanguage();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (language != null) {
                    // read language.result
                    ld = language.getResult();
                }
                // A null item or result drops the earlier registration under id 0, leaving the
                // resource null.
                updateLiveDataRegistration(0, ld);

                if (ld != null) {
                    // read language.result.getValue()
                    languagesResource = ld.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Both views are decided from the same resource, including the null case when no
            // result is available.
            a6.ViewExtensions.setVisibleOnSuccess(this.container, languagesResource);
            a6.ViewExtensions.setVisibleOnSuccess(this.progressBar, languagesResource);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The handler was read from its field at the start of the pass, so a handler set
            // afterwards waits for the next pass.
            a6.ViewExtensions.setLanguageAdapter(this.languageList, languageLanguages, handler, languageSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): language.result
        flag 1 (0x2L): handler
        flag 2 (0x4L): language
        flag 3 (0x8L): null
    flag mapping end*/
}
