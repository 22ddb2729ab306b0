package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

/**
 * Pushes an Article into the included cell_library_article_item layout. Dirty bits: 0x1 include
 * changed, 0x2 article set, 0x4 full rebind.
 */
public class CellLibrarySearchArticleItemBindingImpl extends CellLibrarySearchArticleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots. Index 0 is the root, and the include sits at index 1, which is why
        // bindings[1] is cast to ArticleItemBinding below.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
                new String[]{"cell_library_article_item"},
                new int[]{1},
                new int[]{ResourceIds.cell_library_article_item});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout layout;
    // bit set of pending rebinds, all bits set until the first binding
    private long mDirtyFlags = -1L;

    public CellLibrarySearchArticleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CellLibrarySearchArticleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0. It holds the included binding, whose changes come back through
        // onFieldChange.
        super(bindingComponent, root, 1
            , (ArticleItemBinding) bindings[1]
            );
        setContainedBinding(this.content);
        this.layout = (ConstraintLayout) bindings[0];
        this.layout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 appears in the executeBindings mask, so one pass after this re-pushes the
                // article.
                mDirtyFlags = 0x4L;
        }
        // Marks the include too, so its own views rebind and not just this wrapper.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setArticle((app.dogo.com.dogo_android.repository.domain.Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticle(@Nullable app.dogo.com.dogo_android.repository.domain.Article Article) {
        this.article = Article;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedLayout((ArticleItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the bit. Any other id returns false and schedules nothing.
     */
    private boolean onChangeIncludedLayout(ArticleItemBinding IncludedLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        // Copy and clear under the lock. A setter that runs during binding then sets bits for the
        // next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dogo.com.dogo_android.repository.domain.Article article = this.article;


        // 0x6 = article (0x2) | full rebind (0x4). A change reported by the include alone (0x1)
        // does not re-push the article.
        if ((dirtyFlags & 0x6L) != 0) {

                    this.content.setArticle(article);
        }
        // Flushes the include after it has received the article, so it binds the new value in this
        // same pass.
        executeBindingsOn(content);
    }
}
