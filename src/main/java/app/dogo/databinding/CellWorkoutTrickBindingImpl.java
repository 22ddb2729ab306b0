package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import a6.ViewExtensions;
import app.dogo.resources.ViewIds;
import app.dogo.com.dogo_android.tricks.items.TrickItem;

/**
 * Binds a TrickItem's content into a card row. Variable id 28 maps to setItem, and any other id
 * returns false.
 */
public class CellWorkoutTrickBindingImpl extends CellWorkoutTrickBinding {

    private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        // card_view is found by id in slot 4. Slots 1 to 3 are tagged views and slot 0 is the
        // root.
        viewIdsMap.put(ViewIds.card_view, 4);
    }

    // dirty flag
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public CellWorkoutTrickBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, bindingIncludes, viewIdsMap));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is a full invalidate. Both it and the item bit 0x1 fall inside the 0x3
                // masks.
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
        if (28 == variableId) {
            setItem((TrickItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(TrickItem Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemContentName = null;
        java.lang.String itemContentDescription = null;
        java.lang.String itemContentImageUrl = null;
        TrickItem.Content itemContent = null;
        TrickItem item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null item or null content leaves all three strings null, and the text and image
            // adapters then receive null.
            if (item != null) {
                // read item.getContent()
                itemContent = item.getContent();
            }
            if (itemContent != null) {
                // read item.content.name
                itemContentName = itemContent.getName();
                // read item.content.description
                itemContentDescription = itemContent.getDescription();
                // read item.content.imageUrl
                itemContentImageUrl = itemContent.getImageUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // titleText shows the content description and subtitleText shows the content name.
            TextViewBindingAdapter.setText(this.titleText, itemContentDescription);
            TextViewBindingAdapter.setText(this.subtitleText, itemContentName);
            ViewExtensions.loadImageWithProgress(this.thumbnail, itemContentImageUrl);
        }
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    private CellWorkoutTrickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts depend on slot order: 4 is the card, 3 the title, 2 the subtitle and 1 the
        // thumbnail.
        super(bindingComponent, root, 0
            , (CardView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

}
