/*
 * Shows a loading spinner as a fragment of the LOADING_DIALOG_FRAGMENT type. It has no logic of
 * its own, so it binds to the plain BaseViewModel and returns no screen definition. All it does is
 * inflate the spinner layout.
 */
package app.dogo.com.dogo_android.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.util.base.BaseFragment;
import app.dogo.com.dogo_android.util.base.BaseViewModel;
import core.common.base.shared.types.FragmentType;
import core.common.base.shared.screens.ScreenDefinition;

/**
 * Simple dialog that displays loading spinner.
 */
public class NewLoadingSpinnerDialog extends BaseFragment {

    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }

    @Override
    public FragmentType getFragmentType() {
        return FragmentType.LOADING_DIALOG_FRAGMENT;
    }

    @Override
    public ScreenDefinition getScreenDefinition() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_loading_spinner_dialog, container, false);
        // Marked non-cancelable, so the user can't dismiss the spinner; it has to be closed from
        // code once the work is done.
        this.setCancelable(false);

        return rootView;
    }


}
