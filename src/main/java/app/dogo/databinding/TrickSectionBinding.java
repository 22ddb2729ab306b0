/*
 * Abstract binding for a library trick section with a title, an image, a trick list and an action
 * button. Two constructors take the same views in different parameter orders, and both store the
 * title and the image under two names each, so title and titleText, and image and iconImage, hold
 * the same views. Subclasses implement four setters covering a trick section and a navigator. The
 * static inflate methods inflate the trick section layout.
 */
package app.dogo.databinding;

import android.view.View;
import android.view.LayoutInflater;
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

public abstract class TrickSectionBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView title;
    public final android.widget.ImageView image;
    public final androidx.recyclerview.widget.RecyclerView trickList;
    public final com.google.android.material.button.MaterialButton actionButton;
    /**
     * Protected state for the setTrick and setListener pair; trickSection and viewModel below hold
     * the same types for the other setter pair.
     */
    protected app.dogo.com.dogo_android.repository.domain.LibrarySection.TrickSection mTrick;
    protected app.dogo.com.dogo_android.library.LibraryNavigator mListener;

    protected TrickSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView title
        , android.widget.ImageView image
        , androidx.recyclerview.widget.RecyclerView trickList
        , com.google.android.material.button.MaterialButton actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.image = image;
        // The alias fields get the same views, so code may read either name.
        this.titleText = title;
        this.iconImage = image;
        this.trickList = trickList;
        this.actionButton = actionButton;
    }

    public abstract void setTrick(@androidx.annotation.Nullable app.dogo.com.dogo_android.repository.domain.LibrarySection.TrickSection Trick);

    public abstract void setListener(@androidx.annotation.Nullable app.dogo.com.dogo_android.library.LibraryNavigator Listener);

  /**
   * The button comes before the list here, so the parameter types at a call site decide which
   * constructor runs.
   */
  protected TrickSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconImage, MaterialButton actionButton,
      RecyclerView trickList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.title = titleText;
    this.image = iconImage;
    this.actionButton = actionButton;
    this.trickList = trickList;
  }

  /**
   * Alias of title; both constructors assign it the same view.
   */
  public final TextView titleText;

  public final ImageView iconImage;



  protected LibrarySection.TrickSection trickSection;

  protected LibraryNavigator viewModel;

  public static TrickSectionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrickSectionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // Inflates the trick section layout resource and returns its binding, cast to this type.
    return ViewDataBinding.inflateInternal(inflater, ResourceIds.trickSection, root, attachToRoot,
        bindingComponent);
  }

  public abstract void setTrickSection(LibrarySection.TrickSection trickSection);

  public abstract void setViewModel(LibraryNavigator viewModel);
}
