package app.dogo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.model.SnackBarModel;

import com.google.android.material.card.MaterialCardView;

/**
 * Snack bar card binding with one message text and one SnackBarModel variable.
 */
public abstract class LayoutSnackbarComponentBinding extends ViewDataBinding {
  public final MaterialCardView container;

  public final TextView messageText;

  protected SnackBarModel snackBarModel;

  protected LayoutSnackbarComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageText, MaterialCardView container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.container = container;
  }

  public abstract void setSnackBarModel(SnackBarModel snackBarModel);

  /**
   * Returns whatever a subclass setter last stored, or null before any model is stored.
   */
  public SnackBarModel getSnackBarModel() {
    return snackBarModel;
  }
}
