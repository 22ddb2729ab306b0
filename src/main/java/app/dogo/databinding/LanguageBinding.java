/*
 * Holds the views of a language-selection screen (container, root layout, list, title, confirm
 * button and progress bar), plus the selected LanguageItem and a selection listener. The inflate
 * methods build the fragment_language layout. The abstract setLanguage and setHandler let the
 * concrete subclass push those two values into the views.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.settings.language.LanguageAdapter;
import app.dogo.com.dogo_android.settings.language.LanguageItem;
import app.dogo.resources.ResourceIds;

public abstract class LanguageBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final Button confirmButton;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final RecyclerView languageList;
    public final TextView titleText;
    /**
     * The chosen language; it stays null until the subclass's setLanguage stores one.
     */
    @androidx.annotation.Nullable
    protected LanguageItem language;
    /**
     * The listener handed to the layout; it is assigned through setHandler despite the field's
     * different name.
     */
    @androidx.annotation.Nullable
    protected LanguageAdapter.OnLanguageSelectedListener languageHandler;

    /**
     * The views arrive in the layout's declared order; two are generic containers, so argument
     * order matters when constructing.
     */
    protected LanguageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , Button confirmButton
        , ConstraintLayout rootLayout
        , ProgressBar progressBar
        , RecyclerView languageList
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.confirmButton = confirmButton;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.languageList = languageList;
        this.titleText = titleText;
    }

    /**
     * Null is accepted; the subclass decides how the views reflect a missing language.
     */
    public abstract void setLanguage(@androidx.annotation.Nullable LanguageItem language);
    /**
     * This is the setter for languageHandler, and the subclass wires it into the bound views.
     */
    public abstract void setHandler(@androidx.annotation.Nullable LanguageAdapter.OnLanguageSelectedListener languageHandler);

    /**
     * Supplies the default binding component and delegates.
     */
    @androidx.annotation.NonNull
    public static LanguageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the inflated fragment_language binding; a different binding type there would throw
     * ClassCastException.
     */
    @Deprecated
    public static LanguageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        return (LanguageBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.fragment_language, root, attachToRoot, bindingComponent);
    }
}
