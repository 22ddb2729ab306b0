/*
 * Abstract data-binding base that pairs an icon ImageView with a label TextView, plus a String
 * variable that a subclass sets through setText and binds.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
	/**
	 * Stays null until setText is called.
	 */
	protected String text;

	@NonNull
	public final ImageView icon;
	@NonNull
	public final TextView label;
	protected ImageTextBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull ImageView ImageView0, @NonNull TextView TextView1) {
		super(bindingComponent, root, localFieldCount);
		this.icon = ImageView0;
		this.label = TextView1;
	}
	public abstract void setText(@Nullable String text);
}
