/*
 * Welcome step that ends dog creation: binds the welcome view model, gives the toolbar an empty
 * title, and wires the welcome button to finishWithWelcome. That method returns the new dog id and
 * the welcome participation URI to the caller.
 */
package app.dogo.com.dogo_android.view.dog_creation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dogo.com.dogo_android.util.base.BaseFragment2;
import app.dogo.com.dogo_android.util.base.BaseViewModel;

import app.dogo.com.dogo_android.databinding.FragmentDogCreationWelcomeBinding;
import app.dogo.com.dogo_android.enums.FragmentId;
import app.dogo.com.dogo_android.tracking.DailyTrainingNav;
import app.dogo.com.dogo_android.tracking.ScreenDefinition;
import app.dogo.com.dogo_android.viewmodel.dogcreation.WelcomeViewModel;

public class DogCreationWelcomeFragment extends BaseFragment2 {
    private WelcomeViewModel viewModel;
    private FragmentDogCreationWelcomeBinding binding;

    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return WelcomeViewModel.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = (WelcomeViewModel) getViewModel();
        binding = FragmentDogCreationWelcomeBinding.inflate(inflater,container,false);
        binding.setViewModel(viewModel);
        binding.setActivity(getBaseActivity());
        binding.welcomeButton.setOnClickListener(view -> {
            // The click does nothing unless the host is a DogCreationActivity, since
            // finishWithWelcome is declared only there.
            if(getBaseActivity() instanceof DogCreationActivity){
                ((DogCreationActivity) getBaseActivity()).finishWithWelcome();
            }
        });
        return binding.getRoot();
    }

    @Override
    public ScreenDefinition getScreen() {
        return DailyTrainingNav.DOG_CREATION_WELCOME;
    }

    @Override
    public String getToolbarTitle() {
        // An empty string leaves the toolbar title blank on this step.
        return "";
    }


    @Override
    public FragmentId getFragmentId() {
        return FragmentId.DOG_CREATION_WELCOME_FRAGMENT;
    }
}
