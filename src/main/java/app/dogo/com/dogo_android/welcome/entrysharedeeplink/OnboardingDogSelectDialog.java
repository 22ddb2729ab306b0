/*
 * Lets the user pick one of their dogs from a list, or create a new one, during onboarding. The
 * chosen dog id is handed to an activity-scoped shared view model before the dialog pops itself
 * off the navigation stack. A click on the list updates both the local position and this dialog's
 * view model. The "add a new dog" entry launches a creation activity under request code 11101.
 * When that activity returns data, the profiles are reloaded and the newly created dog becomes the
 * selection. A flag keeps a second creation activity from launching while one is pending.
 */
package app.dogo.com.dogo_android.welcome.entrysharedeeplink;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.util.adapter.DogSelectAdapter;
import app.dogo.com.dogo_android.util.base.BaseDialogFragment;
import app.dogo.com.dogo_android.util.base.BaseViewModel;
import app.dogo.com.dogo_android.dogcreation.DogCreationActivity;
import app.dogo.com.dogo_android.welcome.OnboardingSharedViewModel;

import common.app.shared.core.analytics.AnalyticsScreen;
import common.app.shared.core.databinding.DialogOnboardingDogSelectBinding;
import common.app.shared.core.navigation.DailyTrainingNav;
import common.app.shared.core.navigation.ScreenDefinition;

public class OnboardingDogSelectDialog extends BaseDialogFragment {


    private OnboardingSharedViewModel sharedViewModel;
    private OnboardingDogSelectViewModel viewModel;
    private DialogOnboardingDogSelectBinding binding;


    /**
     * Set when the creation activity is launched and cleared only when its result arrives under
     * request code 11101.
     */
    private boolean awaitingDogCreation;
    /**
     * The list position that the confirm button resolves to a dog id. It stays 0 when no arguments
     * were passed.
     */
    private int selectedDogPosition;

    @Override
    public ScreenDefinition getLayoutSpec() {
        return DailyTrainingNav.ONBOARDING_DOG_SELECT_DIALOG;
    }

    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return OnboardingDogSelectViewModel.class;
    }

    @Override
    public AnalyticsScreen getAnalyticsScreen() {
        return AnalyticsScreen.CHALLENGE_DOG_SELECT_DIALOG;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Dismiss this fragment on load fail
        if (viewModel.hasFailed()) {
            showMessage(R.string.alert_something_failed);
            returnToPrevious();
        }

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

        viewModel = (OnboardingDogSelectViewModel) getViewModel();
        // Scoping to the activity lets the onboarding screens that display this dialog read the
        // selection after it is gone.
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(OnboardingSharedViewModel.class);

        binding = DialogOnboardingDogSelectBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        if (getArguments() != null) {
            selectedDogPosition = OnboardingDogSelectDialogArgs.fromBundle(getArguments()).getPosition();
        }
        // Dogs are loaded before the list is built, because setupDogList reads the profiles and
        // the initial positions from the view model.
        viewModel.loadDogs();
        setupDogList(binding.dogList);

        binding.closeButton.setOnClickListener((v) -> {
            NavHostFragment.findNavController(this).popBackStack();
        });

        binding.confirmButton.setOnClickListener((v) -> {
            // The shared view model comes from requireActivity(), not this dialog. The chosen dog id is stored
            // there before navigating away.
            sharedViewModel.selectDog(viewModel.getDogIdAt(selectedDogPosition));
            NavHostFragment.findNavController(this).popBackStack();
        });

        return binding.getRoot();

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back presses and other cancels go through cancelDialog instead of popping the navigation
        // stack the way the buttons do.
        cancelDialog();
    }

    // ----- Dog Selecting

    public void setupDogList(RecyclerView dogList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        dogList.setLayoutManager(layoutManager);

        // A negative position means the "add a new dog" entry was clicked
        DogSelectAdapter adapter = new DogSelectAdapter(viewModel.getDogProfiles(), viewModel.getSelectedPosition(), (position) -> {
            if (position >= 0) {
                selectedDogPosition = position;
                viewModel.selectDog(position);
            } else {
                // The request code must match the one checked in onActivityResult, or the new dog
                // is never picked up.
                startDogCreation(viewModel.getRequestKey(), 11101);
            }

        });
        dogList.setAdapter(adapter);
        dogList.scrollToPosition(viewModel.getInitialScrollPosition());
    }

    // ----- Dog Creation

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 11101) {
            awaitingDogCreation = false;
            // A null Intent means the creation activity returned without data, so the list and the
            // selection are left unchanged.
            if (data == null) {
                return;
            }
            // The adapter is taken before the asynchronous reload so the callback can update it in
            // place.
            DogSelectAdapter adapter = (DogSelectAdapter) binding.dogList.getAdapter();

            viewModel.loadDogProfiles().addOnCompleteListener((task) -> {
                if (!task.isSuccessful()) {
                    showMessage(R.string.alert_something_failed);
                    // If the reload fails, the dialog closes rather than showing a list that may
                    // be stale.
                    cancelDialog();
                    return;
                }

                adapter.setDogs(task.getResult());
                // Once the reloaded dogs and the new dog id are set, the adapter reports the new
                // dog's position. That position drives the scroll, the local position and the view
                // model's selection together.
                adapter.setNewDogId(data.getStringExtra("newDogId"));
                binding.dogList.scrollToPosition(adapter.getSelectedPosition());
                selectedDogPosition = adapter.getSelectedPosition();
                viewModel.selectDog(adapter.getSelectedPosition());
            });
        }
    }

    public void startDogCreation(String requestKey, int requestCode) {
        // A second click on the "add a new dog" entry while creation is pending is ignored, so
        // only one creation activity runs at a time.
        if (!awaitingDogCreation) {
            viewModel.setRequestKey(requestKey);
            Intent creationIntent = new Intent(getContext(), DogCreationActivity.class);
            startActivityForResult(creationIntent, requestCode);
            awaitingDogCreation = true;
        }
    }

}
