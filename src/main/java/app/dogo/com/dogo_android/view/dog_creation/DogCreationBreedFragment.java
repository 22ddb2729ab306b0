/*
 * Breed step of dog creation: binds the breed view model, initializes it once with the hosting
 * activity, and listens on the message bus for a breed-selected message. That message's bundle
 * carries the chosen breed under "data", which is passed to the view model. It is marked optional
 * and reports its own tracking screen and fragment id.
 */
package app.dogo.com.dogo_android.view.dog_creation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dogo.com.dogo_android.util.base.BaseFragment2;
import app.dogo.com.dogo_android.util.base.BaseViewModel;
import app.dogo.com.dogo_android.vault.Breed;

import app.dogo.com.dogo_android.databinding.FragmentDogCreationBreedBinding;
import app.dogo.com.dogo_android.enums.MessageAction;
import app.dogo.com.dogo_android.enums.FragmentId;
import app.dogo.com.dogo_android.tracking.DailyTrainingNav;
import app.dogo.com.dogo_android.tracking.ScreenDefinition;
import app.dogo.com.dogo_android.viewmodel.dogcreation.BreedViewModel;

import java.util.HashSet;
import java.util.Set;

public class DogCreationBreedFragment extends BaseFragment2 {
    FragmentDogCreationBreedBinding binding;
    BreedViewModel viewModel;

    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return BreedViewModel.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDogCreationBreedBinding.inflate(inflater, container, false);
        viewModel = (BreedViewModel) getViewModel();
        binding.setViewModel(viewModel);
        binding.setActivity(getBaseActivity());
        if(!viewModel.isInitialized()){
            viewModel.init(getBaseActivity());
        }

        return binding.getRoot();
    }

    @Override
    public ScreenDefinition getScreen() {
        return DailyTrainingNav.DOG_CREATION_BREED;
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.DOG_CREATION_BREED_FRAGMENT;
    }

    @Override
    protected Set<MessageAction> getMessageActions() {
        Set<MessageAction> actions = new HashSet<>();
        actions.add(MessageAction.MESSAGE_ACTION_BREED_SELECTED);
        return actions;
    }

    @Override
    protected void onMessage(MessageAction action, Bundle ad) {
        if(action.equals(MessageAction.MESSAGE_ACTION_BREED_SELECTED)){
            // The "data" entry must be a serializable Breed or the cast throws ClassCastException;
            // a missing entry passes null to setBreed.
            viewModel.setBreed((Breed)ad.getSerializable("data"));
        }
    }

    @Override
    public boolean isOptional() {
        return true;
    }
}
