/*
 * Abstract binding for a selector layout that holds seven option rows, each an included
 * DrawableTextBinding, plus one divider view. The subclass gets the views from the layout and
 * passes them to the constructor, which keeps them as public final fields.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SelectorBinding extends ViewDataBinding {

    @NonNull
    public final DrawableTextBinding optionOne;
    @NonNull
    public final DrawableTextBinding optionTwo;
    @NonNull
    public final DrawableTextBinding optionThree;
    @NonNull
    public final DrawableTextBinding optionFour;
    @NonNull
    public final DrawableTextBinding optionFive;
    @NonNull
    public final View divider;
    @NonNull
    public final DrawableTextBinding optionSix;
    @NonNull
    public final DrawableTextBinding optionSeven;

    /**
     * The parameter order is positional: divider comes between optionFive and optionSix, so a
     * caller that passes the views in a different order puts them in the wrong fields without any
     * compile error.
     */
    protected SelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DrawableTextBinding optionOne, DrawableTextBinding optionTwo,
            DrawableTextBinding optionThree, DrawableTextBinding optionFour,
            DrawableTextBinding optionFive, View divider, DrawableTextBinding optionSix,
            DrawableTextBinding optionSeven) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.optionFive = optionFive;
        // The divider is a plain View, unlike every other field here, and is the only one that is
        // not an included binding.
        this.divider = divider;
        this.optionSix = optionSix;
        this.optionSeven = optionSeven;
    }
}
