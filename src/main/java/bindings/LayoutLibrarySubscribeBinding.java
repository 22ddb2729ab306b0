package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.dogo.databinding.LibraryItemBinding;

/**
 * Binding of layout_library_subscribe: the library tab's premium card, bound as a LibraryItemBinding (its card and
 * button open the subscription landing of the shortcut item).
 */
public class LayoutLibrarySubscribeBinding extends LibraryItemBinding {
  public LayoutLibrarySubscribeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
