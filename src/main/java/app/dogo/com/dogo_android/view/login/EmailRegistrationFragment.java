/*
 * Email registration screen that inflates its layout and binds the registration view model and
 * host activity into it, so the layout's bindings handle the sign-up actions. It shows the sign-up
 * title and reports the same fragment id as the email sign-in screen.
 */
package app.dogo.com.dogo_android.view.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.util.base.BaseFragment2;
import app.dogo.com.dogo_android.util.base.BaseViewModel;

import core.app.main.shared.databinding.EmailRegistrationBinding;
import core.app.main.shared.types.FragmentId;
import core.app.main.shared.tracking.DailyTrainingNav;
import core.app.main.shared.tracking.ScreenDefinition;
import core.app.main.shared.viewmodel.login.EmailRegistrationViewModel;

public class EmailRegistrationFragment extends BaseFragment2 {

    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return EmailRegistrationViewModel.class;
    }
    EmailRegistrationViewModel viewModel;
    EmailRegistrationBinding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast matches the class returned by getViewModelClass; the two must stay the same
        // type or this line throws.
        viewModel = (EmailRegistrationViewModel) getViewModel();
        binding = EmailRegistrationBinding.inflate(layoutInflater, container, false);
        binding.setViewModel(viewModel);
        binding.setActivity(getHostActivity());
        return binding.getRoot();
    }

    @Override
    public ScreenDefinition getScreen() {
        return DailyTrainingNav.EMAIL_REGISTRATION;
    }
    @Override
    public String getTitle() {
        return getString(R.string.auth_sign_up);
    }

    /**
     * The id is the same as EmailAuthFragment's, so anything keyed by fragment type cannot tell
     * the two screens apart.
     */
    @Override
    public FragmentId getFragmentType() {
        return FragmentId.EMAIL_AUTHENTICATION_FRAGMENT;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }
}
