package app.dogo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds view references only; this card has no bindable variable or setter.
 */
public abstract class PromoCardBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final MaterialCardView card;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Order is image, card, title, subtitle. Title and subtitle share a type, so swapping them
     * still compiles.
     */
    protected PromoCardBinding(Object component, View root, int localFieldCount, ImageView imageView2, MaterialCardView card2, TextView titleText2, TextView subtitleText2) {
        super(component, root, localFieldCount);
        this.imageView = imageView2;
        this.card = card2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
    }
}
