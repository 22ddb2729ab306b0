package bindings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_custom_inbox: the inbox screen binds only its toolbar.
 */
public class ActivityCustomInboxBinding extends LayoutRootBinding {
  public final Toolbar toolbar;

  public ActivityCustomInboxBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    toolbar = root.findViewById(app.dogo.com.dogo_android.R.id.toolbar);
  }
}
