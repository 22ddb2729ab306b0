/*
 * Abstract binding for a training-session screen that holds a ComposeView, a MaterialToolbar and
 * one TrainingSessionViewModel variable set through setTrainingSession. Instances come from the
 * static inflate methods. The three-argument form passes the default binding component on to the
 * four-argument form, which inflates the ResourceIds.trainingSession layout through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.library.tricks.trainingsession.TrainingSessionViewModel;
import app.dogo.resources.ResourceIds;

public abstract class FragmentGoodExampleVideoBinding extends ViewDataBinding {

    public final androidx.compose.ui.platform.ComposeView composeView;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    protected TrainingSessionViewModel viewModel;

    protected FragmentGoodExampleVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.compose.ui.platform.ComposeView composeView
        , com.google.android.material.appbar.MaterialToolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.toolbar = toolbar;
    }
    public abstract void setTrainingSession(TrainingSessionViewModel viewModel);

    /**
     * attachToRoot follows the LayoutInflater rule: when true, the inflated view is added to root.
     */
    public static FragmentGoodExampleVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGoodExampleVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // The cast assumes that the binding produced for this layout id is a subtype of this
        // class, and it throws ClassCastException otherwise.
        return (FragmentGoodExampleVideoBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.trainingSession, root, attachToRoot, _bindingComponent);
    }

}
