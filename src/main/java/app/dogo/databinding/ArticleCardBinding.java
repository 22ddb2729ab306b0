/*
 * Binds an Article onto a card's image, share, bookmark, title and favorite views, extending the
 * ArticleItemBinding holder that owns those view fields. The public constructor maps the inflated
 * layout into an array of eight view slots, and the private constructor casts them into the
 * superclass fields. Setting the article marks a dirty bit and asks for a rebind; executeBindings
 * later reads and clears the bits under a lock and pushes the article's values onto the views.
 * Invalidation and setting share one dirtyFlags field, so a pending bind is reported while any bit
 * remains.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dogo.com.dogo_android.library.LibraryBindingAdapters;
import app.dogo.com.dogo_android.repository.domain.Article;
import app.dogo.com.dogo_android.util.customview.CheckedImageView;

import com.google.android.material.card.MaterialCardView;

import a6.ViewExtensions;
import app.dogo.resources.ViewIds;

public class ArticleCardBinding extends ArticleItemBinding {

    private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        // Views with only layout ids and no bound expression still need slots, so the two barriers
        // land at indexes 6 and 7 of the bindings array.
        viewIdsMap.put(ViewIds.start_barrier, 6);
        viewIdsMap.put(ViewIds.end_barrier, 7);
    }

    // dirty flag
    private long dirtyFlags = -1L;
    /**
     * The root card is held here because the superclass fields cover only the child views.
     */
    private final MaterialCardView cardView;

    public ArticleCardBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the slot count, covering indexes 0 to 7 read by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, bindingIncludes, viewIdsMap));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh with no variable change; executeBindings tests the
                // mask 0x3, so this bit alone still rebinds every view.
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
        // 28 is the id of the article variable, the same id passed to notifyPropertyChanged in
        // setArticle; any other id returns false so the caller knows the variable does not belong
        // to this binding.
        if (28 == variableId) {
            setArticle((Article) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setArticle(Article Article) {
        this.mArticle = Article;
        synchronized(this) {
            // Bit 0x1 records that the article changed; the lock keeps this OR from racing the
            // read-and-clear in executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a field change never
        // triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock means a change made during binding sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String articleImage = null;
        boolean articleIsRead = false;
        boolean articleIsFavorite = false;
        java.lang.String articleTitle = null;
        boolean articleIsReadNot = false;
        Article article = mArticle;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null article the defaults stand: null text and image URL, read and
                // favorite both false, so articleIsReadNot becomes true.
                if (article != null) {
                    // read article.isRead
                    articleIsRead = article.isRead();
                    // read article.isFavorite
                    articleIsFavorite = article.isFavorite();
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.image
                    articleImage = article.getImage();
                }
            articleIsReadNot = !articleIsRead;
        }
        // Example: a fresh binding holds 0x2 from the constructor, setArticle makes it 0x3, and
        // 0x3 & 0x3 is nonzero, so every view below is updated; a later setArticle alone gives
        // 0x1, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensions.setInvisibleIf(this.articleImage, articleIsRead);
            ViewExtensions.setInvisibleIf(this.shareButton, articleIsReadNot);
            LibraryBindingAdapters.setImageUrl(this.bookmarkIcon, articleImage);
            TextViewBindingAdapter.setText(this.titleText, articleTitle);
            // The favorite icon's visibility and its checked state both follow the same isFavorite
            // value.
            ViewExtensions.setVisibleIf(this.favoriteIcon, articleIsFavorite);
            LibraryBindingAdapters.setFavoriteChecked(this.favoriteIcon, articleIsFavorite);
        }
    }

    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): null
    flag mapping end*/
    private ArticleCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (CheckedImageView) bindings[2]
            , (Barrier) bindings[6]
            , (Barrier) bindings[7]
            );
        // Clearing the tags removes the layout-time binding markers so the views are not mapped
        // again.
        this.articleImage.setTag(null);
        this.shareButton.setTag(null);
        this.bookmarkIcon.setTag(null);
        this.titleText.setTag(null);
        this.favoriteIcon.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the views show their defaults even before an article is set.
        invalidateAll();

    }

}
