/*
 * Sign-in choice screen whose main button state is kept in the view model and changed from three
 * places: each time the view is created, when a launched activity comes back cancelled, and
 * through a set-button-state bus message that the host activity sends after a failed sign-in. A
 * finish event from the view model cancels the whole host activity.
 */
package app.dogo.com.dogo_android.view.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.util.base.BaseFragment2;
import app.dogo.com.dogo_android.util.base.BaseViewModel;

import core.app.main.shared.databinding.SignInBinding;
import core.app.main.shared.types.FragmentId;
import core.app.main.shared.types.MessageAction;
import core.app.main.shared.tracking.DailyTrainingNav;
import core.app.main.shared.tracking.ScreenDefinition;
import core.app.main.shared.viewmodel.login.SignInViewModel;

import java.util.HashSet;
import java.util.Set;

public class SignInFragment extends BaseFragment2 {
    SignInBinding binding;
    SignInViewModel viewModel;

    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return SignInViewModel.class;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = (SignInViewModel) getViewModel();
        binding = SignInBinding.inflate(layoutInflater, container, false);
        binding.setViewModel(viewModel);
        binding.setActivity(getHostActivity());
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. Any
        // non-null value, true or false, cancels the host; only null is ignored.
        viewModel.getFinishEvent().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isError) {
                if (isError != null) {
                    getHostActivity().finishWithCancel();
                }
            }
        });
        // Each new view starts with the button enabled, even if it was disabled before the view
        // was recreated.
        viewModel.setButtonEnabled(true);
        return binding.getRoot();
    }

    public void setButtonEnabled(boolean enabled) {
        viewModel.setButtonEnabled(enabled);
    }

    /**
     * Declares the one message action that this fragment handles in onMessageAction.
     */
    @Override
    protected Set<MessageAction> getActionSets() {
        Set<MessageAction> set = new HashSet<>();
        set.add(MessageAction.MESSAGE_ACTION_SET_BUTTON_STATE);
        return set;
    }

    @Override
    public ScreenDefinition getScreen() {
        return DailyTrainingNav.SIGN_IN;
    }
    @Override
    public String getTitle() {
        return getString(R.string.login);
    }

    @Override
    public FragmentId getFragmentType() {
        return FragmentId.SIGN_IN_FRAGMENT;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled activity, for example a backed-out provider sign-in, re-enables the button
        // so the user can try again.
        if (resultCode == Activity.RESULT_CANCELED){
            setButtonEnabled(true);
        }
    }

    @Override
    protected void onMessageAction(MessageAction messageAction, Bundle bundle) {
        super.onMessageAction(messageAction, bundle);
        if (messageAction.equals(MessageAction.MESSAGE_ACTION_SET_BUTTON_STATE)) {
            // Bundle.getBoolean returns false when the key is missing, so a message without
            // "state" disables the button. SignInNavigationActivity always sends true.
            boolean state = bundle.getBoolean("state");
            setButtonEnabled(state);
        }
    }
}
