/*
 * Abstract binding for a layout that declares no variables or view fields; its static inflate
 * methods create it from the layout id LayoutIds.inflated.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

public abstract class InflatedBinding extends ViewDataBinding {

	protected InflatedBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}

	@NonNull
	public static InflatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, passing the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
	@NonNull
	@Deprecated
	public static InflatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds its generated binding. The cast assumes
        // that binding is an InflatedBinding subclass.
        return (InflatedBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.inflated, root, attachToRoot, component);
    }
}
