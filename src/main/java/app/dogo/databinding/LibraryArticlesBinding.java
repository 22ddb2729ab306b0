/*
 * Hosts two included layouts under a ConstraintLayout root and forwards this binding's two
 * variables, a library item and an article section, into the contentView binding. Setting either
 * variable ORs a bit into mDirtyFlags (0x8 library item, 0x4 article) and requests a rebind, while
 * invalidateAll sets 0x10 and cascades to both children. executeBindings pushes only the changed
 * variables and then runs both child bindings in the same pass.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.library.LibraryCategoriesView;
import app.dogo.com.dogo_android.repository.domain.LibrarySection;

import app.dogo.resources.ResourceIds;

public class LibraryArticlesBinding extends LibraryArticleBinding  {

    /**
     * Slot 0, the root, contains two includes that land in bindings[1] and bindings[2], each
     * paired with its layout name and resource.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, 
            new String[] {"layout_progress_empty_articles", "layout_my_articles_list"},
            new int[] {1, 2},
            new int[] {ResourceIds.layout_progress_empty_articles,
            ResourceIds.layout_my_articles_list});
        // Every view used here is either the root or an include, so no id lookup table is needed.
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout rootLayout;

    public LibraryArticlesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LibraryArticlesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed-field slots, matching cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (ArticleListBinding) bindings[2]
            , (ItemHeaderBinding) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links both children to this binding, so their rebind requests go through it.
        setContainedBinding(this.contentView);
        setContainedBinding(this.footerView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Children are invalidated too, so a full refresh also redraws both included layouts.
        footerView.invalidateAll();
        contentView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, because this binding runs the
        // children from its own executeBindings.
        if (footerView.hasPendingBindings()) {
            return true;
        }
        if (contentView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 28 and 6 are the only variables this layout accepts; any other id returns false.
        if (28 == variableId) {
            setArticle((LibrarySection.ArticleSection) variable);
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
        this.mLibraryItem = LibraryItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setArticle(LibrarySection.ArticleSection Article) {
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Bits 0x1 and 0x2 set by these handlers are in no mask below; they only mark the binding
        // pending, so the next pass still runs both children.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedEmptyState((ArticleListBinding) object, fieldId);
            case 1 :
                return onChangeIncludedList((ItemHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedEmptyState(ArticleListBinding IncludedEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedList(ItemHeaderBinding IncludedList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LibrarySection.ArticleSection article = mArticle;
        LibraryCategoriesView libraryItem = mLibraryItem;

        // 0x18 is library item (0x8) or full refresh (0x10), and 0x14 is article (0x4) or full
        // refresh. For example, setArticle alone leaves 0x4, so only setArticleSection runs.
        if ((dirtyFlags & 0x18L) != 0) {
                this.contentView.setLibraryItem(libraryItem);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                this.contentView.setArticleSection(article);
        }
        // Children run after receiving the new values, so they show them in this same pass.
        executeBindingsOn(footerView);
        executeBindingsOn(contentView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
