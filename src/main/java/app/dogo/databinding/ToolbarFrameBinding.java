/*
 * Declares the view holder for a toolbar screen with a title, subtitle, icon and a frame container
 * for content; it has no bound variables, only the five views. Both inflate methods build it from
 * the toolbar_frame layout through ViewDataBinding.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import app.dogo.resources.ResourceIds;

public abstract class ToolbarFrameBinding extends ViewDataBinding {
   public final FrameLayout frameContainer;
   public final TextView titleText;
   public final ImageView iconImage;
   public final TextView subtitleText;
   public final MaterialToolbar toolbar;

   /**
    * Each view is assigned once in this constructor; subclasses pass them in after mapping the
    * layout.
    */
   protected ToolbarFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameContainer, TextView titleText, ImageView iconImage, TextView subtitleText, MaterialToolbar toolbar) {
      super(_bindingComponent, _root, _localFieldCount);
      this.frameContainer = frameContainer;
      this.titleText = titleText;
      this.iconImage = iconImage;
      this.subtitleText = subtitleText;
      this.toolbar = toolbar;
   }

   public static ToolbarFrameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // Delegates with DataBindingUtil's default component so callers need not supply one.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ToolbarFrameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // With attachToRoot false, root only supplies layout parameters and the caller must add the
      // returned view itself.
      return (ToolbarFrameBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.toolbar_frame, root, attachToRoot, component);
   }
}
