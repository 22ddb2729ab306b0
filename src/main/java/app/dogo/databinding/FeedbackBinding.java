/*
 * Abstract data-binding base for a feedback screen. The constructor hands the binding component,
 * root view and local field count to ViewDataBinding. It then keeps final references to the list,
 * the empty-state text, the container, the submit button and one included layout binding.
 * Subclasses must implement the setters for the form and state variables.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.profile.feedback.FeedbackForm;
import app.dogo.com.dogo_android.profile.feedback.FeedbackState;

public abstract class FeedbackBinding extends ViewDataBinding {

  public final LayoutFeedbackEmptyStateBinding includedToolbar;

  public final RecyclerView feedbackList;

  public final TextView emptyText;

  public final ConstraintLayout container;

  public final Button submitButton;

  protected FeedbackState feedbackState;

  protected FeedbackForm feedbackForm;

  /**
   * _localFieldCount is the number of observable slots the subclass will register, and it is
   * passed straight to ViewDataBinding.
   */
  protected FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutFeedbackEmptyStateBinding includedToolbar, RecyclerView feedbackList, TextView emptyText,
      ConstraintLayout container, Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedToolbar = includedToolbar;
    this.feedbackList = feedbackList;
    this.emptyText = emptyText;
    this.container = container;
    this.submitButton = submitButton;
  }

  public abstract void setFeedbackForm(FeedbackForm feedbackForm);

  public abstract void setFeedbackState(FeedbackState feedbackState);
}
