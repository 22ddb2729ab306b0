/*
 * Declares a binding whose layout includes a snackbar component, exposed as the nested binding
 * contentBinding, and whose model is a SnackBarController. A subclass supplies the nested binding
 * and implements setSnackbarModel.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.components.snackbar.SnackBarController;

public abstract class SnackbarBinding extends ViewDataBinding {

  protected SnackbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutSnackbarComponentBinding contentBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentBinding = contentBinding;
  }

  public final LayoutSnackbarComponentBinding contentBinding;

  /**
   * Starts as null until a subclass sets it.
   */
  protected SnackBarController snackbarModel;

  public abstract void setSnackbarModel(
      app.dogo.com.dogo_android.components.snackbar.SnackBarController snackbarModel);
}
