package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.dogo.com.dogo_android.R;

/**
 * Binding of cell_dog_preview_parent_add: the parent list's add cell, whose root takes the click;
 * no code binds its views or variables, so it holds only the root.
 */
public class CellDogPreviewParentAddBinding extends LayoutRootBinding {
  public CellDogPreviewParentAddBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  public static CellDogPreviewParentAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.cell_dog_preview_parent_add, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
