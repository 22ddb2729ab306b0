/*
 * Abstract data-binding base for a screen with an animated title and five image views; it keeps
 * typed references to those views and an AutoLoginViewModel that a subclass receives through
 * setViewModel.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.autologin.AutoLoginViewModel;
import app.dogo.com.dogo_android.util.customview.AnimatedTextView;

public abstract class AutoLoginBinding extends ViewDataBinding {
	/**
	 * Stays null until a subclass's setViewModel assigns it, so binding code that reads it has to
	 * allow for null.
	 */
	protected AutoLoginViewModel viewModel;

	@NonNull
	public final AnimatedTextView titleText;
	@NonNull
	public final ImageView backImage;
	@NonNull
	public final ImageView closeImage;
	@NonNull
	public final ImageView logoImage;
	@NonNull
	public final ImageView helpImage;
	@NonNull
	public final ImageView menuImage;
	/**
	 * The views are stored by argument position: the title, then the back, close, logo, help and
	 * menu images. Swapping two images here would bind the wrong view without any error.
	 */
	protected AutoLoginBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull AnimatedTextView AnimatedTextView0, @NonNull ImageView ImageView1, @NonNull ImageView ImageView2, @NonNull ImageView ImageView3, @NonNull ImageView ImageView4, @NonNull ImageView ImageView5) {
		super(bindingComponent, root, localFieldCount);
		this.titleText = AnimatedTextView0;
		this.backImage = ImageView1;
		this.closeImage = ImageView2;
		this.logoImage = ImageView3;
		this.helpImage = ImageView4;
		this.menuImage = ImageView5;
	}
	public abstract void setViewModel(@Nullable AutoLoginViewModel viewModel);
}
