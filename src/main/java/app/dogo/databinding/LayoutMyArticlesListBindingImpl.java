package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.library.LibraryBindingAdapters;
import app.dogo.com.dogo_android.library.LibraryCategoriesView;
import app.dogo.com.dogo_android.repository.domain.LibrarySection;
import callback.ClickHandler;
import app.dogo.resources.ViewIds;

/**
 * Binds an article section into a recycler and shows the section's categories when the button is
 * clicked.
 */
public class LayoutMyArticlesListBindingImpl extends ArticleListBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The section title has no expression, so it is found by id into slot 3 and keeps its tag.
        sViewsWithIds.put(ViewIds.sectionTitle, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;
    private final android.view.View.OnClickListener clickListener;

    public LayoutMyArticlesListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }
    private LayoutMyArticlesListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[1]
            );
        this.recyclerView.setTag(null);
        // The root layout is held here because the base class takes no such field.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // Source id 1; onClick does not read it.
        clickListener = new ClickHandler(this, 1);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setArticleSection((LibrarySection.ArticleSection) variable);
        }
        else if (6 == variableId) {
            setLibraryItem((LibraryCategoriesView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLibraryItem(LibraryCategoriesView LibraryItem) {
        this.libraryItem = LibraryItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setArticleSection(LibrarySection.ArticleSection ArticleSection) {
        this.articleSection = ArticleSection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        LibrarySection.ArticleSection articleSection = this.articleSection;
        LibraryCategoriesView libraryItem = this.libraryItem;
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // 0x7 covers every flag. Either variable may still be null when passed to the adapter.
            LibraryBindingAdapters.bindArticleSection(this.recyclerView, articleSection, libraryItem);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only a full invalidate sets 0x4, so the listener is attached once.
            this.button.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // articleSection
        LibrarySection.ArticleSection articleSection = this.articleSection;
        // libraryItem
        LibraryCategoriesView libraryItem = this.libraryItem;
        // libraryItem != null
        boolean libraryItemJavaLangObjectNull = false;
        // articleSection != null
        boolean articleSectionJavaLangObjectNull = false;



        libraryItemJavaLangObjectNull = (libraryItem) != (null);
        articleSectionJavaLangObjectNull = (articleSection) != (null);
        // Both must be set; otherwise the click is ignored.
        if ((libraryItemJavaLangObjectNull) && (articleSectionJavaLangObjectNull)) {



            libraryItem.showCategories(articleSection.getCategories());
        }
    }
    /* flag mapping
        flag 0 (0x1L): articleSection
        flag 1 (0x2L): libraryItem
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
