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
import androidx.lifecycle.ViewModel;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.library.LibraryNavigation;
import app.dogo.databinding.SelectorBinding;

/**
 * Binding of fragment_library: the shortcut panel (an included layout_library_shortcuts) and the
 * search button, with the fragment (as the library's navigation) and its view model as variables.
 */
public class FragmentLibraryBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, 1 the shortcut panel include, 2 the search button.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0,
        new String[]{"layout_library_shortcuts"},
        new int[]{1},
        new int[]{R.layout.layout_library_shortcuts});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_button, 2);
  }

  @NonNull
  public final SelectorBinding shortcutsLayout;
  @NonNull
  public final View searchButton;

  @Nullable
  private LibraryNavigation mFragment;
  @Nullable
  private ViewModel mViewModel;
  private long mDirtyFlags = -1L;

  public FragmentLibraryBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentLibraryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.shortcutsLayout = (SelectorBinding) bindings[1];
    this.searchButton = (View) bindings[2];
    setContainedBinding(this.shortcutsLayout);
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
  }

  @Nullable
  public ViewModel getViewModel() {
    return mViewModel;
  }

  public void setViewModel(@Nullable ViewModel viewModel) {
    mViewModel = viewModel;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    shortcutsLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return shortcutsLayout.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    shortcutsLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the shortcut panel: a change inside it only marks this binding pending.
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
    executeBindingsOn(shortcutsLayout);
  }
}
