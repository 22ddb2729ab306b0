package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_rendatia_achievement_intro: no code binds its views or variables, so it holds only the root.
 */
public class FragmentRendatiaAchievementIntroBinding extends LayoutRootBinding {
  public FragmentRendatiaAchievementIntroBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
