package app.dogo.databinding;

import android.view.View;

/**
 * Binds one library article section: the article list, a title built from categories, a favorite
 * icon and an action button. Dirty bits: 0x1 section, 0x2 favorite, 0x4 categories, 0x8 handler,
 * 0x10 full rebind.
 */
public class LayoutLibraryArticleListBindingImpl extends LibrarySectionBinding implements callback.ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private final android.view.View.OnClickListener mCallback;

    private long mDirtyFlags = -1L;

    public LayoutLibraryArticleListBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Five slots are mapped. Slot 0 is the root, and slots 1 to 4 are the icon, button, title
        // and list handed to the superclass below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutLibraryArticleListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        // Once the views are mapped, the layout tags are no longer needed, so they are cleared
        // here.
        this.articlesList.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only the full-rebind bit is enough because every mask in executeBindings
                // includes 0x10, so all views refresh.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (zero local fields are passed to super), so a field
        // change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Ids this layout does not declare make this return false, so the caller can tell the
            // variable was not applied.
            if (28 == variableId) {
                setSection((app.dogo.com.dogo_android.repository.domain.LibrarySection.ArticleSection) variable);
            }
            else if (53 == variableId) {
                setFavorite((java.lang.Boolean) variable);
            }
            else if (7 == variableId) {
                setCategories((java.util.List<app.dogo.com.dogo_android.repository.domain.Article.Category>) variable);
            }
            else if (34 == variableId) {
                setLibraryHandler((app.dogo.com.dogo_android.library.LibraryNavigator) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setCategories(@androidx.annotation.Nullable java.util.List<app.dogo.com.dogo_android.repository.domain.Article.Category> Categories) {
        this.categories = Categories;
        synchronized(this) {
            // Each setter stores its value, sets its own dirty bit, notifies the same id that
            // setVariable dispatches on, and schedules a rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setSection(@androidx.annotation.Nullable app.dogo.com.dogo_android.repository.domain.LibrarySection.ArticleSection Section) {
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setLibraryHandler(@androidx.annotation.Nullable app.dogo.com.dogo_android.library.LibraryNavigator LibraryHandler) {
        this.libraryHandler = LibraryHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setFavorite(@androidx.annotation.Nullable java.lang.Boolean Favorite) {
        this.favorite = Favorite;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // section
        app.dogo.com.dogo_android.repository.domain.LibrarySection.ArticleSection section = this.section;
        // libraryHandler
        app.dogo.com.dogo_android.library.LibraryCategoriesView libraryHandler = this.libraryHandler;
        boolean libraryHandlerJavaLangObjectNull = false;
        boolean sectionJavaLangObjectNull = false;



        // A click does nothing unless both the handler and the section are set. For example, a
        // click that arrives before either variable is bound is ignored.
        libraryHandlerJavaLangObjectNull = (libraryHandler) != (null);
        if (libraryHandlerJavaLangObjectNull) {
            sectionJavaLangObjectNull = (section) != (null);
            if (sectionJavaLangObjectNull) {

                libraryHandler.showCategories((section.getCategories()));
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // then leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dogo.com.dogo_android.repository.domain.LibrarySection.ArticleSection section = this.section;
        java.lang.Boolean favorite = this.favorite;
        java.util.List<app.dogo.com.dogo_android.repository.domain.Article.Category> categories = this.categories;
        app.dogo.com.dogo_android.library.LibraryNavigator libraryHandler = this.libraryHandler;
        int favoriteViewVISIBLEViewGONE = 0;
        boolean favoriteBoolean = false;

        // Mask 0x12 means the favorite changed or a full rebind is running.
        if ((dirtyFlags & 0x12L) != 0) {
            // A null favorite unboxes to false, so the icon is GONE.
            favoriteBoolean = androidx.databinding.ViewDataBinding.safeUnbox(favorite);
            if ((dirtyFlags & 0x12L) != 0) {
                if (favoriteBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read favorite ? View.VISIBLE : View.GONE
                favoriteViewVISIBLEViewGONE = ((favoriteBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0x19 means the section, the handler or everything changed. bindSection takes both
        // values, so a change to either reruns it.
        if ((dirtyFlags & 0x19L) != 0) {

            app.dogo.com.dogo_android.library.LibraryBindingAdapters.bindSection(this.articlesList, section, libraryHandler);
        }
        // Mask 0x14 means the categories changed or a full rebind is running.
        if ((dirtyFlags & 0x14L) != 0) {

            app.dogo.com.dogo_android.library.LibraryBindingAdapters.bindCategories(this.titleText, categories);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.iconImage.setVisibility(favoriteViewVISIBLEViewGONE);
        }
        // The listener is only attached on a full rebind. mCallback is final, so a later pass
        // would attach the same object anyway.
        if ((dirtyFlags & 0x10L) != 0) {

            this.actionButton.setOnClickListener(mCallback);
        }
    }
}
