/*
 * Gender step of dog creation: binds the gender view model, fills a NumberPicker from the view
 * model's gender count and names, and initializes the view model once with the hosting activity.
 * It is marked optional and reports its tracking screen and fragment id.
 */
package app.dogo.com.dogo_android.view.dog_creation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import app.dogo.com.dogo_android.util.base.BaseFragment2;
import app.dogo.com.dogo_android.util.base.BaseViewModel;

import app.dogo.com.dogo_android.databinding.FragmentDogCreationGenderBinding;
import app.dogo.com.dogo_android.enums.FragmentId;
import app.dogo.com.dogo_android.tracking.DailyTrainingNav;
import app.dogo.com.dogo_android.tracking.ScreenDefinition;
import app.dogo.com.dogo_android.viewmodel.dogcreation.GenderViewModel;

public class DogCreationGenderFragment extends BaseFragment2 {
    FragmentDogCreationGenderBinding binding;
    GenderViewModel viewModel;
    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return GenderViewModel.class;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDogCreationGenderBinding.inflate(inflater, container, false);
        viewModel = (GenderViewModel) getViewModel();
        binding.setViewModel(viewModel);
        binding.setActivity(getBaseActivity());
        // The picker is configured before init, so getGenderCount and getGenderNames must work on
        // an uninitialized view model.
        setupPicker(binding.genderPicker);
        if(!viewModel.isInitialized()){
            viewModel.init(getBaseActivity());
        }
        return binding.getRoot();
    }

    @Override
    public ScreenDefinition getScreen() {
        return DailyTrainingNav.DOG_CREATION_GENDER;
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.DOG_CREATION_GENDER_FRAGMENT;
    }

    private void setupPicker(NumberPicker picker){
        picker.setMinValue(0);
        // The picker spans values 0 to count minus one; for example, 2 genders give 0 and 1.
        // NumberPicker throws if fewer display names than that range are given.
        picker.setMaxValue(viewModel.getGenderCount() -1);
        picker.setDisplayedValues(
                viewModel.getGenderNames()
        );
    }

    @Override
    public boolean isOptional() {
        return true;
    }
}
