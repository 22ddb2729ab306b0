package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewCallback;
import app.dogo.com.dogo_android.util.customview.CheckedImageView;

import com.google.android.material.appbar.MaterialToolbar;

import resource.Resource;
import app.dogo.resources.ResourceIds;

/**
 * Base binding for the trick_overview layout. Its four layout variables are written only through
 * the abstract setters.
 */
public abstract class LayoutTrickOverviewToolbarBinding extends ViewDataBinding {
   public final CheckedImageView checkedImage;
   public final MaterialToolbar toolbar;
   protected TrickOverviewCallback trick;
   protected String trickName;
   /**
    * checkedState carries the value wrapped in a Resource, while checked is a plain Boolean that
    * may be null.
    */
   protected Resource<Boolean> checkedState;
   protected Boolean checked;

   protected LayoutTrickOverviewToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckedImageView checkedImage, MaterialToolbar toolbar) {
      super(_bindingComponent, _root, _localFieldCount);
      this.checkedImage = checkedImage;
      this.toolbar = toolbar;
   }

   /**
    * Inflates with no parent and never attaches, so the root's XML layout_ attributes yield no
    * LayoutParams.
    */
   public static LayoutTrickOverviewToolbarBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static LayoutTrickOverviewToolbarBinding inflate(LayoutInflater inflater, Object component) {
      return (LayoutTrickOverviewToolbarBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.trick_overview, null, false, component);
   }

   public abstract void setTrick(TrickOverviewCallback trick);

   public abstract void setCheckedState(Resource<Boolean> checkedState);

   public abstract void setChecked(Boolean checked);

   public abstract void setTrickName(String trickName);
}
