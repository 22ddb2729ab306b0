/*
 * Renders one page item from three Strings. The image URL is loaded into imageView with a
 * placeholder drawable as the fallback, and the title and subtitle are passed together to a helper
 * that fills titleView. Each setter stores its value, raises its own dirty bit and requests a
 * rebind, so several setter calls in a row can be handled by one executeBindings pass. The
 * subtitle view is located by id but gets no binding in this class.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;
import app.dogo.resources.DrawableRes;
import app.dogo.resources.ViewIds;
import a6.ViewExtensions;

public class ListItemPageBindingImpl extends ListItemPageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // subtitle_text has no binding expression, so it is found by id and placed at slot 3, after
    // root 0, image 1 and title 2.
    sViewsWithIds.put(ViewIds.subtitle_text, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bits: 0x1 is title, 0x2 is imageUrl, 0x4 is subtitle, and 0x8 means a full invalidate.
   */
  private long mDirtyFlags = -1L;

  // variables
  @Override
  public void setTitle(@Nullable String title) {
    this.title = title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }
  @Override
  public void setImageUrl(@Nullable String imageUrl) {
    this.imageUrl = imageUrl;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setSubtitle(@Nullable String subtitle) {
    this.subtitle = subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  /**
   * Ids 26, 3 and 19 match the ids each setter passes to notifyPropertyChanged; an unknown id
   * returns false and changes nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (26 == variableId) {
      setTitle((String) variable);
    }
    else if (3 == variableId) {
      setImageUrl((String) variable);
    }
    else if (19 == variableId) {
      setSubtitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public ListItemPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ListItemPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.imageView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String title = this.title;
    String imageUrl = this.imageUrl;
    String subtitle = this.subtitle;

    // 0xa is 0x8|0x2: the image reloads only on a new URL or a full invalidate, so title or
    // subtitle changes do not start another image load.
    if ((dirtyFlags & 0xaL) != 0) {
        // The placeholder drawable is looked up from the image view's context each time this
        // branch runs.
        ViewExtensions.loadImageWithFallback(this.imageView, imageUrl, AppCompatResources.getDrawable(imageView.getContext(), DrawableRes.image_placeholder));
    }
    // 0xd is 0x8|0x4|0x1: title and subtitle are applied together, so a change to either one
    // resends both.
    if ((dirtyFlags & 0xdL) != 0) {
        ViewExtensions.setTitleAndSubtitle(this.titleView, title, subtitle);
    }
  }
}
