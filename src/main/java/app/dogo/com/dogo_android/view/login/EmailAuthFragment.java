/*
 * Email sign-in screen that inflates its layout and binds the view model and host activity into
 * it, so the layout's bindings handle the input and actions. The other overrides report a fixed
 * tracking screen, the login title and a fragment id, and allow back navigation.
 */
package app.dogo.com.dogo_android.view.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.util.base.BaseFragment2;
import app.dogo.com.dogo_android.util.base.BaseViewModel;

import core.app.main.shared.databinding.EmailAuthBinding;
import core.app.main.shared.types.FragmentId;
import core.app.main.shared.tracking.DailyTrainingNav;
import core.app.main.shared.tracking.ScreenDefinition;
import core.app.main.shared.viewmodel.login.EmailAuthViewModel;

public class EmailAuthFragment extends BaseFragment2 {

    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return EmailAuthViewModel.class;
    }
    EmailAuthViewModel viewModel;
    EmailAuthBinding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast matches the class returned by getViewModelClass, so the two must be changed
        // together.
        viewModel = (EmailAuthViewModel) getViewModel();
        binding = EmailAuthBinding.inflate(layoutInflater, container, false);
        binding.setViewModel(viewModel);
        // The host activity is bound so the layout can call it directly, for example to report
        // progress or finish.
        binding.setActivity(getHostActivity());
        return binding.getRoot();
    }

    @Override
    public ScreenDefinition getScreen() {
        return DailyTrainingNav.EMAIL_AUTHENTICATION;
    }
    @Override
    public String getTitle() {
        return getString(R.string.login);
    }

    @Override
    public FragmentId getFragmentType() {
        return FragmentId.EMAIL_AUTHENTICATION_FRAGMENT;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }
}
