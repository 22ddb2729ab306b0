/*
 * Breed search dialog: binds the search view model, gives it the dialog arguments, and sets up a
 * vertical result list. The adapter starts from the current value of the view model's search
 * results LiveData and receives each new value while the dialog is started. Tapping a result
 * passes it and the hosting activity to the view model.
 */
package app.dogo.com.dogo_android.view.dog_creation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.util.base.BaseDialogFragment;
import app.dogo.com.dogo_android.util.base.BaseViewModel;
import app.dogo.com.dogo_android.util.adapter.SearchResultAdapter;

import app.dogo.com.dogo_android.databinding.DialogBreedSearchBinding;
import app.dogo.com.dogo_android.enums.DialogId;
import app.dogo.com.dogo_android.tracking.DailyTrainingNav;
import app.dogo.com.dogo_android.tracking.ScreenDefinition;
import app.dogo.com.dogo_android.viewmodel.dogcreation.BreedSearchViewModel;

import java.util.List;

public class DogCreationBreedSearchDialog extends BaseDialogFragment {
    DialogBreedSearchBinding binding;
    BreedSearchViewModel viewModel;

    @Override
    public ScreenDefinition getScreen() {
        return DailyTrainingNav.BREED_SEARCH;
    }

    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return BreedSearchViewModel.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogBreedSearchBinding.inflate(inflater,container,false);
        viewModel = (BreedSearchViewModel) getViewModel();
        binding.setViewModel(viewModel);
        binding.setActivity(getBaseActivity());
        // Arguments reach the view model before setupRecyclerView reads its search results.
        viewModel.loadArguments(getArguments());
        setupRecyclerView(binding.resultList);
        return binding.getRoot(); 
    }

    @Override
    public DialogId getDialogId() {
        return DialogId.BREED_SEARCH_DIALOG_FRAGMENT;
    }

    private void setupRecyclerView(RecyclerView recyclerView){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The first getValue may be null if the LiveData has no value yet; later values arrive
        // through the observer below.
        SearchResultAdapter adapter = new SearchResultAdapter(viewModel.getSearchResults().getValue(),searchResult -> viewModel.onResultSelected(searchResult, getBaseActivity()));
        // The observer uses a raw List, so setItems gets whatever element type the LiveData holds;
        // with the dialog as owner, the observer is removed when the dialog is destroyed.
        Observer<List> observer = searchResults -> adapter.setItems(searchResults);
        viewModel.getSearchResults().observe(this,observer);
        binding.resultList.setAdapter(adapter);
    }
}
