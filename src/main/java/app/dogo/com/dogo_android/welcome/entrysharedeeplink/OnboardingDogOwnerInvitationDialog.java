/*
 * Shows an invitation to take on a shared dog and, on acceptance, adds that dog through the view
 * model before closing. The view model is initialized from the navigation arguments, and any
 * failure while loading the invitation closes the dialog. Accepting first checks that the
 * invitation is valid and not expired, then runs the add-dog task. The result of that task decides
 * between an "already on the list" message and accepting the invitation. The dialog is dismissed
 * once that task completes, whatever its outcome.
 */
package app.dogo.com.dogo_android.welcome.entrysharedeeplink;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.util.base.BaseDialogFragment;
import app.dogo.com.dogo_android.util.base.BaseViewModel;

import common.app.shared.core.analytics.AnalyticsScreen;
import common.app.shared.core.databinding.DialogDogOwnerInvitationBinding;
import common.app.shared.core.feature.invitation.DogOwnerInvitationViewModel;
import common.app.shared.core.navigation.DailyTrainingNav;
import common.app.shared.core.navigation.ScreenDefinition;

public class OnboardingDogOwnerInvitationDialog extends BaseDialogFragment {

    private DogOwnerInvitationViewModel viewModel;
    private DialogDogOwnerInvitationBinding binding;

    @Override
    public ScreenDefinition getLayoutSpec() {
        return DailyTrainingNav.DOG_OWNER_INVITATION_DIALOG;
    }

    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return DogOwnerInvitationViewModel.class;
    }

    @Override
    public AnalyticsScreen getAnalyticsScreen() {
        return AnalyticsScreen.DOG_OWNER_INVITATION_DIALOG;
    }

    @Override
    public void onStart() {
        super.onStart();
        requireDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
    }

    // ----- Lifecycle Methods
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        viewModel = (DogOwnerInvitationViewModel) getViewModel();
        binding = DialogDogOwnerInvitationBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);

        // Tapping outside the dialog does nothing, so it closes only through the buttons or the
        // task outcomes below.
        requireDialog().setCanceledOnTouchOutside(false);

        // The view model takes a plain Bundle, so the typed navigation arguments are copied into
        // it under the keys "dog" and "requestKey".
        Bundle args = new Bundle();
        args.putString("dog", OnboardingDogOwnerInvitationDialogArgs.fromBundle(getArguments()).getDog());
        args.putString("requestKey", OnboardingDogOwnerInvitationDialogArgs.fromBundle(getArguments()).getRequestKey());
        if (!viewModel.initialize(args)) {
            showMessage(R.string.alert_something_failed);
            dismissDialog();
        }

        // The failure listener is attached only when an invitation load is still running; a load
        // that has already finished needs no listener here.
        if (viewModel.hasPendingTask()) {
            viewModel.getInvitationTask().addOnFailureListener((error) -> {
                showMessage(R.string.alert_something_failed);
                dismissDialog();
            });
        }

        binding.cancelButton.setOnClickListener((view) -> dismissDialog());
        binding.acceptButton.setOnClickListener((view) -> {
            if (!viewModel.isInvitationValid()) {
                showMessage(R.string.alert_something_failed);
                return;
            }

            // Expiry is checked in whole seconds since the epoch; integer division drops the
            // remainder, so 5,999 ms becomes 5.
            long now = System.currentTimeMillis() / 1000L;
            if (viewModel.isInvitationExpired(now)) {
                showMessage(R.string.message_dog_invitation_expired);
                return;
            }

            showLoading();
            // A true result means the dog is already in the user's list, so only a message is
            // shown; false means the invitation is accepted.
            viewModel.getAddDogTask().addOnSuccessListener((isOnList) -> {
                if (isOnList) {
                    showDialogMessage(getString(R.string.message_dog_already_on_the_list_, viewModel.getDogName()));
                } else {
                    viewModel.acceptInvitation();
                }

            }).addOnFailureListener((error) -> {
                showMessage(R.string.alert_something_failed);
            }).addOnCompleteListener((task) -> {
                // The accepted message appears only when the task succeeded with false, which is
                // the branch that called acceptInvitation. Boolean.FALSE.equals also avoids
                // unboxing a null result.
                if (task.isSuccessful() && Boolean.FALSE.equals(task.getResult())) {
                    showAcceptedMessage();
                }
                // This runs on success and on failure alike, so every accept attempt that passes
                // the checks ends by closing the dialog.
                dismissDialog();
            });
        });

        return binding.getRoot();

    }
    
}
