/*
 * Name step of dog creation and the first screen of the flow: binds the name view model and the
 * hosting activity, shows the soft keyboard on the name input whenever it resumes, and hides it
 * when it pauses.
 */
package app.dogo.com.dogo_android.view.dog_creation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dogo.com.dogo_android.util.base.BaseFragment2;
import app.dogo.com.dogo_android.util.base.BaseViewModel;

import app.dogo.com.dogo_android.databinding.FragmentDogCreationNameBinding;
import app.dogo.com.dogo_android.enums.FragmentId;
import app.dogo.com.dogo_android.tracking.DailyTrainingNav;
import app.dogo.com.dogo_android.tracking.ScreenDefinition;
import app.dogo.com.dogo_android.viewmodel.dogcreation.NameViewModel;

public class DogCreationNameFragment extends BaseFragment2 {
    FragmentDogCreationNameBinding binding;
    NameViewModel viewModel;
    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return NameViewModel.class;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding on pause keeps the keyboard from staying open over whatever replaces this step.
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // binding is set in onCreateView, which the fragment lifecycle runs before onResume, so
        // nameInput exists here.
        showKeyboard(binding.nameInput);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = (NameViewModel) getViewModel();
        binding = FragmentDogCreationNameBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        binding.setActivity(getBaseActivity());
        return binding.getRoot();
    }

    @Override
    public ScreenDefinition getScreen() {
        return DailyTrainingNav.DOG_CREATION_NAME;
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.DOG_CREATION_NAME_FRAGMENT;
    }
}
