/*
 * Base binding that holds the seven views of an action card and a protected PremiumViewModel. The
 * binding logic is left to a subclass through setItem.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import app.premium.ui.PremiumViewModel;

import androidx.databinding.ViewDataBinding;

/**
 * Views of an action card: heading, body, two icons, a title and an action button in a card.
 */
public abstract class ItemActionBase extends ViewDataBinding {

    public final AppCompatImageView rightIcon;
    public final MaterialButton actionButton;
    public final MaterialCardView card;
    public final TextView titleText;
    public final AppCompatImageView leftIcon;
    public final TextView bodyText;
    public final TextView headingText;
    /**
     * Nothing in this class assigns it.
     */
    protected PremiumViewModel viewModel;

    /**
     * The parameter order differs from the field order, so subclasses must pass the views in this
     * signature's order. localFieldCount goes straight to ViewDataBinding.
     */
    protected ItemActionBase(Object bindingComponent, View root, int localFieldCount, AppCompatImageView rightIcon, MaterialButton actionButton, MaterialCardView card, TextView titleText, AppCompatImageView leftIcon, TextView bodyText, TextView headingText) {
        super(bindingComponent, root, localFieldCount);
        this.rightIcon = rightIcon;
        this.actionButton = actionButton;
        this.card = card;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.bodyText = bodyText;
        this.headingText = headingText;
    }

    /**
     * Takes a PremiumViewModel. What it updates is left to the subclass.
     */
    public abstract void setItem(PremiumViewModel item);
}
