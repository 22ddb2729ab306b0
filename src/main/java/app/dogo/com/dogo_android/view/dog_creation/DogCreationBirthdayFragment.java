/*
 * Birthday step of dog creation: binds the birthday view model and the hosting activity to its
 * layout and initializes the view model once with that activity. It reports its tracking screen
 * and fragment id and declares itself optional.
 */
package app.dogo.com.dogo_android.view.dog_creation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dogo.com.dogo_android.util.base.BaseFragment2;
import app.dogo.com.dogo_android.util.base.BaseViewModel;

import app.dogo.com.dogo_android.databinding.FragmentDogCreationBirthdayBinding;
import app.dogo.com.dogo_android.enums.FragmentId;
import app.dogo.com.dogo_android.tracking.DailyTrainingNav;
import app.dogo.com.dogo_android.tracking.ScreenDefinition;
import app.dogo.com.dogo_android.viewmodel.dogcreation.BirthdayViewModel;

public class DogCreationBirthdayFragment extends BaseFragment2 {
    FragmentDogCreationBirthdayBinding binding;
    BirthdayViewModel viewModel;

    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return BirthdayViewModel.class;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = (BirthdayViewModel) getViewModel();
        binding = FragmentDogCreationBirthdayBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        binding.setActivity(getBaseActivity());
        // init runs only while the view model reports it is not initialized, so later onCreateView
        // calls on the same view model keep its state instead of initializing again.
        if(!viewModel.isInitialized()){
            viewModel.init(getBaseActivity());
        }
        return binding.getRoot();
    }

    @Override
    public ScreenDefinition getScreen() {
        return DailyTrainingNav.DOG_CREATION_BIRTHDAY;
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.DOG_CREATION_BIRTHDAY_FRAGMENT;
    }

    @Override
    public boolean isOptional() {
        // true marks this step as optional to the base fragment.
        return true;
    }


}
