/*
 * Exposes the views of the achievement list layout as public final fields and holds the
 * RendatiaGalvaRiaViewModel that a concrete subclass binds through setViewModel. The static
 * inflate methods load layout_achievement_list through ViewDataBinding.inflateInternal and cast
 * the result to this type, so the binding behind that layout must extend this class. The
 * constructor only stores the views it is given; finding them and applying the view model fall to
 * the subclass.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.rendatia.calendar.achievement.RendatiaGalvaRiaViewModel;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;

public abstract class LayoutAchievementListBaseBinding extends ViewDataBinding {

  public final MaterialDivider divider;

  public final TextView title;

  public final ImageView icon;

  public final ImageView badge;

  public final RecyclerView list;

  public final Group group;

  /**
   * emptyState holds another binding object rather than a View, so its own views are reached
   * through that binding.
   */
  public final IconLabelBinding emptyState;

  public final TextView subtitle;

  public final MaterialToolbar toolbar;

  /**
   * Protected and not final because the subclass's setViewModel assigns it, so it stays null until
   * that call.
   */
  protected RendatiaGalvaRiaViewModel viewModel;

  protected LayoutAchievementListBaseBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      MaterialDivider divider,
      TextView title,
      ImageView icon,
      ImageView badge,
      RecyclerView list,
      Group group,
      IconLabelBinding emptyState,
      TextView subtitle,
      MaterialToolbar toolbar
  ) {
    super( _bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.title = title;
    this.icon = icon;
    this.badge = badge;
    this.list = list;
    this.group = group;
    this.emptyState = emptyState;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(RendatiaGalvaRiaViewModel viewModel);

  public static LayoutAchievementListBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAchievementListBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    return (LayoutAchievementListBaseBinding) ViewDataBinding.inflateInternal(inflater, app.dogo.resources.ResourceIds.layout_achievement_list, root, attachToRoot, component);
  }
}
