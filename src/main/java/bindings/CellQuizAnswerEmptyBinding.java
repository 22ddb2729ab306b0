package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_quiz_answer_empty: no code binds its views or variables, so it holds only the root.
 */
public class CellQuizAnswerEmptyBinding extends LayoutRootBinding {
  public CellQuizAnswerEmptyBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
