package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

import app.dogo.com.dogo_android.tortetro.TorteTroItem;

import com.google.android.material.card.MaterialCardView;

/**
 * Base for the trainer feedback card. The fields are views of item_dog_card, and the subclass
 * fills them from the bound item.
 */
public abstract class CellProfileFeedbackCardBinding extends ViewDataBinding {
    protected TorteTroItem mItem;
    public final MaterialCardView card;
    public final ConstraintLayout container;
    public final ImageView avatar;
    public final TextView title;
    public final ImageView imageStart;
    public final ImageView imageEnd;
    public final ImageView imageArrow;
    public final TextView subtitle;

    /**
     * Several parameters share a type, so swapping two of them still compiles but binds the wrong
     * view. The order must match what the subclass passes.
     */
    protected CellProfileFeedbackCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialCardView card, ConstraintLayout container, ImageView avatar, TextView title
            , ImageView imageStart, ImageView imageEnd, ImageView imageArrow, TextView subtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.container = container;
        this.avatar = avatar;
        this.title = title;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.imageArrow = imageArrow;
        this.subtitle = subtitle;
    }

    public abstract void setItem(TorteTroItem item);

    /**
     * Inflates item_dog_card with the default component and returns the concrete binding.
     */
    public static CellProfileFeedbackCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellProfileFeedbackCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<CellProfileFeedbackCardBinding>inflateInternal(inflater, ResourceIds.item_dog_card, root, attachToRoot, component);
    }
}
