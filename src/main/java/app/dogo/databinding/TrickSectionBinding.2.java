package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.library.LibraryNavigator;
import app.dogo.com.dogo_android.repository.domain.LibrarySection;

import com.google.android.material.button.MaterialButton;

import app.dogo.resources.ResourceIds;

/**
 * Holds one trick section row: a title, an icon, an action button and a RecyclerView for its
 * tricks. It is bound through trickSection and viewModel.
 */
public abstract class TrickSectionBinding extends ViewDataBinding {

  protected TrickSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconImage, MaterialButton actionButton,
      RecyclerView trickList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.trickList = trickList;
  }

  public final TextView titleText;

  public final ImageView iconImage;

  public final MaterialButton actionButton;

  public final RecyclerView trickList;

  /**
   * Set only through setTrickSection; null before that call.
   */
  protected LibrarySection.TrickSection trickSection;

  /**
   * Declared as LibraryNavigator, so setViewModel accepts any instance of that type.
   */
  protected LibraryNavigator viewModel;

  public static TrickSectionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrickSectionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // Inflates ResourceIds.trickSection; attachToRoot decides whether the view is added to root.
    return ViewDataBinding.inflateInternal(inflater, ResourceIds.trickSection, root, attachToRoot,
        bindingComponent);
  }

  public abstract void setTrickSection(LibrarySection.TrickSection trickSection);

  public abstract void setViewModel(LibraryNavigator viewModel);
}
