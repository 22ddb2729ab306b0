/*
 * Abstract binding for a layout that holds only a MaterialToolbar and has no variables. Both
 * inflate methods create it from R.layout.toolbar. The three-argument one passes the default
 * binding component, and the deprecated four-argument one lets the caller choose it.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import resources.R;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final MaterialToolbar toolbar;

    /**
     * The int is the local field count, passed through to the base class.
     */
    protected ToolbarBinding(Object obj, View view, int i, MaterialToolbar materialToolbar) {
        super(obj, view, i);
        this.toolbar = materialToolbar;
    }

    public static ToolbarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolbarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object obj) {
        return (ToolbarBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.toolbar, viewGroup, attachToRoot, obj);
    }
}
