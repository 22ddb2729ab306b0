/*
 * Abstract binding that exposes a Material text input, its TextInputLayout wrapper and a
 * ProgressBar from ResourceIds.text_input_progress. It declares no binding variables, so callers
 * drive these views directly through the public fields.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputProgressBinding extends ViewDataBinding {

    public final TextInputEditText   mInputEdit;
    public final TextInputLayout   mInputLayout;
    public final ProgressBar   mProgressBar;

    protected TextInputProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextInputEditText inputEdit, TextInputLayout inputLayout, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mInputEdit = inputEdit;
        this.mInputLayout = inputLayout;
        this.mProgressBar = progressBar;
    }


    public static TextInputProgressBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextInputProgressBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates text_input_progress and casts the result; with attachToRoot false, root only
        // supplies layout parameters, as with LayoutInflater.
        return (TextInputProgressBinding)inflateInternal(inflater, ResourceIds.text_input_progress, root, attachToRoot,
            bindingComponent);
    }

}
