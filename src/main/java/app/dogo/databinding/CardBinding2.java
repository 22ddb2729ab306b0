/*
 * Abstract data-binding base for a card layout that keeps typed references to two images, an
 * action button, the card container and three text views, next to a PremiumViewModel field for a
 * generated subclass to fill and read.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.premium.ui.PremiumViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class CardBinding2 extends ViewDataBinding {
	/**
	 * No setter is declared at this level, so a subclass has to assign this field itself.
	 */
	protected PremiumViewModel viewModel;

	@NonNull
	public final AppCompatImageView backImage;
	@NonNull
	public final MaterialButton actionButton;
	@NonNull
	public final MaterialCardView card;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final AppCompatImageView iconImage;
	@NonNull
	public final TextView subtitleText;
	@NonNull
	public final TextView captionText;
	/**
	 * The seven views are stored by argument position: back image, button, card, title, icon
	 * image, subtitle, caption. The subclass must build its arguments in exactly this order.
	 */
	protected CardBinding2(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull AppCompatImageView AppCompatImageView0, @NonNull MaterialButton MaterialButton1, @NonNull MaterialCardView MaterialCardView2, @NonNull TextView TextView3, @NonNull AppCompatImageView AppCompatImageView4, @NonNull TextView TextView5, @NonNull TextView TextView6) {
		super(bindingComponent, root, localFieldCount);
		this.backImage = AppCompatImageView0;
		this.actionButton = MaterialButton1;
		this.card = MaterialCardView2;
		this.titleText = TextView3;
		this.iconImage = AppCompatImageView4;
		this.subtitleText = TextView5;
		this.captionText = TextView6;
	}
}
