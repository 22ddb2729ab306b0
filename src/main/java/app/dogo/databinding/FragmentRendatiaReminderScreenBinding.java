/*
 * Abstract data-binding base for the reminder screen layout. The constructor assigns final
 * references to the layout's views and layout helpers once. A MelnoVioViewModel is the single
 * bound variable, held for subclasses to use. The static inflate methods build a concrete binding
 * from the reminder screen layout id through ViewDataBinding.inflateInternal, with the default
 * component unless one is given.
 */
package app.dogo.databinding;

import android.view.View;

import app.dogo.com.dogo_android.rendatia.reminders.MelnoVioViewModel;

import app.resources.LayoutIds;

/**
 * Reminder layout bound to a MelnoVioViewModel. Besides views, it holds two Barriers and a
 * Guideline, because those layout helpers have ids too.
 */
public abstract class FragmentRendatiaReminderScreenBinding extends androidx.databinding.ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBar;

    /**
     * This first Barrier is the second constructor argument. It is a different object from
     * bottomBarrier, which comes last.
     */
    public final androidx.constraintlayout.widget.Barrier barrier;

    public final androidx.constraintlayout.widget.Guideline guideline;

    public final android.widget.LinearLayout contentLayout;

    public final android.widget.TextView titleView;

    public final com.google.android.material.button.MaterialButton saveButton;

    public final android.widget.ImageView iconOne;

    public final android.widget.ImageView iconTwo;

    public final android.widget.ImageView iconThree;

    public final androidx.appcompat.widget.AppCompatImageView backIcon;

    public final android.widget.TextView labelOne;

    public final android.widget.TextView labelTwo;

    public final com.google.android.material.button.MaterialButton addButton;

    public final android.widget.TextView emptyText;

    public final com.google.android.material.button.MaterialButton deleteButton;

    public final com.google.android.material.button.MaterialButton editButton;

    public final androidx.core.widget.NestedScrollView scrollView;

    public final android.widget.TextView timeText;

    public final android.widget.TextView dayText;

    public final android.widget.TextView repeatText;

    public final com.google.android.material.button.MaterialButton testButton;

    public final android.widget.TextView hintText;

    /**
     * Seven separate CheckBox fields, passed to the constructor in the same order, checkOne first.
     */
    public final android.widget.CheckBox checkOne;

    public final android.widget.CheckBox checkTwo;

    public final android.widget.CheckBox checkThree;

    public final android.widget.CheckBox checkFour;

    public final android.widget.CheckBox checkFive;

    public final android.widget.CheckBox checkSix;

    public final android.widget.CheckBox checkSeven;

    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    /**
     * Last constructor parameter, so a subclass must pass it after toolbar.
     */
    public final androidx.constraintlayout.widget.Barrier bottomBarrier;

    /**
     * Nothing in this class assigns it, so it is null until a subclass's setViewModel stores one.
     * Subclass bindings read the view model from here.
     */
    protected MelnoVioViewModel mViewModel;

    /**
     * 31 views in a fixed order. Neighbours often share a type: seven CheckBoxes, three TextViews
     * in timeText, dayText and repeatText, and several MaterialButtons. A swapped argument still
     * compiles, so callers must keep this order exactly.
     */
    protected FragmentRendatiaReminderScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.appbar.AppBarLayout appBar,
        androidx.constraintlayout.widget.Barrier barrier,
        androidx.constraintlayout.widget.Guideline guideline,
        android.widget.LinearLayout contentLayout, android.widget.TextView titleView,
        com.google.android.material.button.MaterialButton saveButton,
        android.widget.ImageView iconOne, android.widget.ImageView iconTwo,
        android.widget.ImageView iconThree,
        androidx.appcompat.widget.AppCompatImageView backIcon, android.widget.TextView labelOne,
        android.widget.TextView labelTwo, com.google.android.material.button.MaterialButton addButton,
        android.widget.TextView emptyText, com.google.android.material.button.MaterialButton deleteButton,
        com.google.android.material.button.MaterialButton editButton,
        androidx.core.widget.NestedScrollView scrollView, android.widget.TextView timeText,
        android.widget.TextView dayText, android.widget.TextView repeatText,
        com.google.android.material.button.MaterialButton testButton, android.widget.TextView hintText,
        android.widget.CheckBox checkOne, android.widget.CheckBox checkTwo,
        android.widget.CheckBox checkThree, android.widget.CheckBox checkFour,
        android.widget.CheckBox checkFive, android.widget.CheckBox checkSix,
        android.widget.CheckBox checkSeven,
        com.google.android.material.appbar.MaterialToolbar toolbar,
        androidx.constraintlayout.widget.Barrier bottomBarrier) {
        // _localFieldCount is the number of observable fields the concrete subclass tracks. It is
        // passed to the base unchanged, and this class registers none itself.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final and set only here. Any field dropped from this list would fail to
        // compile, but a mix-up between same-typed parameters would not.
        this.appBar = appBar;
        this.barrier = barrier;
        this.guideline = guideline;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.saveButton = saveButton;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.backIcon = backIcon;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.addButton = addButton;
        this.emptyText = emptyText;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.scrollView = scrollView;
        this.timeText = timeText;
        this.dayText = dayText;
        this.repeatText = repeatText;
        this.testButton = testButton;
        this.hintText = hintText;
        this.checkOne = checkOne;
        this.checkTwo = checkTwo;
        this.checkThree = checkThree;
        this.checkFour = checkFour;
        this.checkFive = checkFive;
        this.checkSix = checkSix;
        this.checkSeven = checkSeven;
        this.toolbar = toolbar;
        this.bottomBarrier = bottomBarrier;
    }

    /**
     * The only variable. Every other member is a view reference fixed at construction.
     */
    public abstract void setViewModel(MelnoVioViewModel viewModel);

    /**
     * Equivalent to the four-argument overload with DataBindingUtil's default component, so the
     * binding uses whatever component was registered globally.
     */
    public static FragmentRendatiaReminderScreenBinding inflate(android.view.LayoutInflater inflater,
            android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast depends on inflateInternal returning the binding generated for this layout id. A
     * different layout id here would throw ClassCastException at runtime.
     */
    @Deprecated
    public static FragmentRendatiaReminderScreenBinding inflate(android.view.LayoutInflater inflater,
            android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the reminder screen layout with the given parent. attachToRoot decides whether
        // the root is added to it.
        return (FragmentRendatiaReminderScreenBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_rendatia_reminder_screen, root, attachToRoot, component);
    }

}
