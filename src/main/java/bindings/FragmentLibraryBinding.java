/*
 * Builds the library screen from the view model's results LiveData. Each pass reads the current
 * Resource, and only a Completed one yields a Library. Any other state, or no value, binds null
 * sections and hides the workout and premium cards. The fragment, typed as LibraryNavigation, is
 * handed to each included section as its listener or handler, and those includes are then bound in
 * the same pass. Invalidation and pending checks cover this binding and all six includes together.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.library.LibraryNavigation;
import app.dogo.com.dogo_android.library.LibraryViewModel;
import app.dogo.com.dogo_android.repository.domain.Library;
import app.dogo.com.dogo_android.repository.domain.LibrarySection;
import app.dogo.databinding.LibrarySectionBinding;
import app.dogo.databinding.SelectorBinding;
import app.dogo.databinding.TrickSectionBinding;
import app.dogo.databinding.WorkoutSessionBinding;
import resource.Resource;

/**
 * Binding of fragment_library: the search button, the shortcut panel (an included
 * layout_library_shortcuts), the daily workout card (shown while the loaded library's workout is
 * enabled), the premium card (shown while the loaded library's premium content is locked) and the
 * trick, game and article sections of the loaded library, with
 * the fragment (as the library's navigation) and its view model as variables.
 */
public class FragmentLibraryBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, 1 the shortcut panel include, 2 the search button, 3 the column that
    // holds the includes, 4 and 5 the trick and game sections, 6 the article section, 7 the
    // premium card, 8 the daily workout card.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // Includes attach under the column at slot 3, and the three arrays pair by position. The
    // second name, layout_dashboard_workout_card, goes to slot 8, and the third, the subscribe
    // layout, goes to slot 7. The two layout_library_trick_list entries share one layout and fill
    // slots 4 and 5.
    sIncludes.setIncludes(3,
        new String[]{"layout_library_shortcuts", "layout_dashboard_workout_card", "layout_library_subscribe", "layout_library_trick_list", "layout_library_trick_list", "layout_library_article_list"},
        new int[]{1, 8, 7, 4, 5, 6},
        new int[]{R.layout.layout_library_shortcuts, R.layout.layout_dashboard_workout_card, R.layout.layout_library_subscribe, R.layout.layout_library_trick_list, R.layout.layout_library_trick_list, R.layout.layout_library_article_list});
    sViewsWithIds = new SparseIntArray();
    // The search button has an id but no binding expression, so it is found by id and put in slot
    // 2.
    sViewsWithIds.put(R.id.search_button, 2);
  }

  @NonNull
  public final SelectorBinding shortcutsLayout;
  @NonNull
  public final View searchButton;
  @NonNull
  public final TrickSectionBinding trickSectionLayout;
  @NonNull
  public final TrickSectionBinding gamesSectionLayout;
  @NonNull
  public final LibrarySectionBinding articleSectionLayout;
  @NonNull
  public final LayoutLibrarySubscribeBinding subscribeLayout;
  @NonNull
  public final WorkoutSessionBinding workoutCardLayout;

  @Nullable
  private LibraryNavigation mFragment;
  @Nullable
  private LibraryViewModel mViewModel;
  private long mDirtyFlags = -1L;

  public FragmentLibraryBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots, 0 through 8, filled using the include table and the id map above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentLibraryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed slot: the results LiveData, at index 0.
    super(bindingComponent, root, 1);
    this.shortcutsLayout = (SelectorBinding) bindings[1];
    this.searchButton = (View) bindings[2];
    this.trickSectionLayout = (TrickSectionBinding) bindings[4];
    this.gamesSectionLayout = (TrickSectionBinding) bindings[5];
    this.articleSectionLayout = (LibrarySectionBinding) bindings[6];
    this.subscribeLayout = (LayoutLibrarySubscribeBinding) bindings[7];
    this.workoutCardLayout = (WorkoutSessionBinding) bindings[8];
    ((View) bindings[3]).setTag(null);
    // Registering each include as contained routes its rebind requests through this binding.
    setContainedBinding(this.shortcutsLayout);
    setContainedBinding(this.trickSectionLayout);
    setContainedBinding(this.gamesSectionLayout);
    setContainedBinding(this.articleSectionLayout);
    setContainedBinding(this.subscribeLayout);
    setContainedBinding(this.workoutCardLayout);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_library, root, attachToRoot);
  }

  @Nullable
  public LibraryNavigation getFragment() {
    return mFragment;
  }

  public void setFragment(@Nullable LibraryNavigation fragment) {
    mFragment = fragment;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Nullable
  public LibraryViewModel getViewModel() {
    return mViewModel;
  }

  public void setViewModel(@Nullable LibraryViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any pending bits with the full-rebind bit 0x8. executeBindings never reads the
      // bits, so any set bit leads to the same full pass.
      mDirtyFlags = 0x8L;
    }
    // The includes are invalidated too, so the next pass also redraws their own views.
    shortcutsLayout.invalidateAll();
    trickSectionLayout.invalidateAll();
    gamesSectionLayout.invalidateAll();
    articleSectionLayout.invalidateAll();
    subscribeLayout.invalidateAll();
    workoutCardLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work if this binding or any of the six includes has unbound changes.
    return shortcutsLayout.hasPendingBindings() || trickSectionLayout.hasPendingBindings()
        || gamesSectionLayout.hasPendingBindings() || articleSectionLayout.hasPendingBindings()
        || subscribeLayout.hasPendingBindings() || workoutCardLayout.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The owner lets the results LiveData observed here follow the lifecycle. It is also passed on
    // to the shortcut, trick, game and article includes.
    super.setLifecycleOwner(lifecycleOwner);
    shortcutsLayout.setLifecycleOwner(lifecycleOwner);
    trickSectionLayout.setLifecycleOwner(lifecycleOwner);
    gamesSectionLayout.setLifecycleOwner(lifecycleOwner);
    articleSectionLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the view model's results: a new value rebinds the sections.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    LibraryNavigation fragment = mFragment;
    // With no view model, results is null and the registration below drops the observer.
    LiveData<Resource<Library>> results = mViewModel != null ? mViewModel.getResults() : null;
    // Re-registering each pass follows a replaced view model's LiveData, so only the current one
    // triggers onFieldChange.
    updateLiveDataRegistration(0, results);
    Resource<Library> result = results != null ? results.getValue() : null;
    // Example: a Resource that is still loading or has failed is not Completed, so library is
    // null. Every section then gets null and both cards are hidden.
    Library library = result instanceof Resource.Completed ? ((Resource.Completed<Library>) result).getData() : null;
    LibrarySection.ArticleSection articleSection = library != null ? library.getArticleSection() : null;
    trickSectionLayout.setTrick(library != null ? library.getTrickSection() : null);
    trickSectionLayout.setListener(fragment);
    gamesSectionLayout.setTrick(library != null ? library.getGamesSection() : null);
    gamesSectionLayout.setListener(fragment);
    articleSectionLayout.setSection(articleSection);
    // Categories are taken from the same section, so they are null exactly when the section is.
    articleSectionLayout.setCategories(articleSection != null ? articleSection.getCategories() : null);
    articleSectionLayout.setLibraryHandler(fragment);
    subscribeLayout.setShortcutItem(fragment);
    // The premium card is visible only for a loaded library with locked premium content. Otherwise
    // it is GONE, so it takes no space while loading.
    subscribeLayout.getRoot().setVisibility(library != null && library.isPremiumContentLocked() ? View.VISIBLE : View.GONE);
    workoutCardLayout.setSession(library != null ? library.getWorkoutSection().getWorkoutSession() : null);
    workoutCardLayout.setViewModel(fragment);
    // The workout card shows only when a library is loaded and its workout section reports the
    // workout as enabled; the session is set either way.
    workoutCardLayout.getRoot().setVisibility(library != null && library.getWorkoutSection().isWorkoutEnabled() ? View.VISIBLE : View.GONE);
    // The includes' own passes run now, after their variables are set above, so their views
    // reflect those values within this same pass.
    executeBindingsOn(shortcutsLayout);
    executeBindingsOn(trickSectionLayout);
    executeBindingsOn(gamesSectionLayout);
    executeBindingsOn(articleSectionLayout);
    executeBindingsOn(subscribeLayout);
    executeBindingsOn(workoutCardLayout);
  }
}
