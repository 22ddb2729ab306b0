/*
 * Holds references to a statistics card's views: nine icons, four labels, three value texts and
 * two row layouts, with no variables or binding logic. A subclass passes every view through the
 * constructor, which only stores them in the final fields.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class StatsCardBinding extends ViewDataBinding {

    public final ImageView iconOne;
    public final TextView labelOne;
    public final TextView valueOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final TextView labelTwo;
    public final ConstraintLayout rowOne;
    public final ImageView iconFour;
    public final ImageView iconFive;
    public final TextView labelThree;
    public final ImageView iconSix;
    public final ImageView iconSeven;
    public final TextView labelFour;
    public final ConstraintLayout rowTwo;
    public final ImageView iconEight;
    public final ImageView iconNine;
    public final TextView valueThree;
    public final TextView valueTwo;

    /**
     * The parameter order does not follow the names: iconTwo and iconThree come before labelTwo,
     * and valueThree precedes valueTwo at the end. Many parameters share a type, so a swapped pair
     * still compiles and wires the wrong view.
     */
    protected StatsCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconOne, TextView labelOne, TextView valueOne
        , ImageView iconTwo, ImageView iconThree, TextView labelTwo
        , ConstraintLayout rowOne, ImageView iconFour, ImageView iconFive
        , TextView labelThree, ImageView iconSix, ImageView iconSeven
        , TextView labelFour, ConstraintLayout rowTwo, ImageView iconEight
        , ImageView iconNine, TextView valueThree, TextView valueTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconOne = iconOne;
        this.labelOne = labelOne;
        this.valueOne = valueOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.labelTwo = labelTwo;
        this.rowOne = rowOne;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.labelThree = labelThree;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.labelFour = labelFour;
        this.rowTwo = rowTwo;
        this.iconEight = iconEight;
        this.iconNine = iconNine;
        this.valueThree = valueThree;
        this.valueTwo = valueTwo;
    }
}
