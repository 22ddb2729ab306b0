/*
 * Holds typed references to the views of the dog profile edit layout and declares setters for
 * three bindable variables whose bodies live in a concrete subclass. Callers get an instance only
 * through inflate, which hands the layout resource id to ViewDataBinding.inflateInternal; the
 * three-argument form fills in DataBindingUtil's default component. Four of the fields are nested
 * TitleSubtitleBinding objects rather than plain views, so their child views are reached through
 * those bindings.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.profile.dogprofile.edit.DogAvatarCallback;
import app.dogo.com.dogo_android.profile.dogprofile.edit.DogProfileEditCallback;
import app.dogo.com.dogo_android.profile.dogprofile.edit.DogProfileEditViewModel;
import app.dogo.resources.ResourceIds;

public abstract class DogProfileEditBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final TitleSubtitleBinding layoutFirst;

    @NonNull
    public final TitleSubtitleBinding layoutSecond;

    @NonNull
    public final Button buttonPrimary;

    @NonNull
    public final Button buttonSecondary;

    @NonNull
    public final TitleSubtitleBinding layoutThird;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TitleSubtitleBinding layoutFourth;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ScrollView scrollContainer;

    @NonNull
    public final FrameLayout rootFrame;

    /**
     * setEditListener's parameter shares this field's name and type; the abstract setters leave
     * storing the value and refreshing views to the subclass.
     */
    @Bindable
    protected DogAvatarCallback editAlertListener;

    /**
     * setAlertListener's parameter shares this field's name and type.
     */
    @Bindable
    protected DogProfileEditCallback editDogListener;

    /**
     * setCancelListener's parameter shares this field's name and type, a view model held under a
     * listener name.
     */
    @Bindable
    protected DogProfileEditViewModel editCancelListener;

    protected DogProfileEditBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView imageFirst, ImageView imageSecond,
            TitleSubtitleBinding layoutFirst, TitleSubtitleBinding layoutSecond, Button buttonPrimary,
            Button buttonSecondary, TitleSubtitleBinding layoutThird, LinearLayout contentLayout,
            TitleSubtitleBinding layoutFourth, ProgressBar progressBar, ScrollView scrollContainer,
            FrameLayout rootFrame) {
        // The superclass keeps the root view and binding component and sizes its observer tracking
        // by _localFieldCount, so it must run before the fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.layoutThird = layoutThird;
        this.contentLayout = contentLayout;
        this.layoutFourth = layoutFourth;
        this.progressBar = progressBar;
        this.scrollContainer = scrollContainer;
        this.rootFrame = rootFrame;
    }

    public abstract void setEditListener(@Nullable DogAvatarCallback editAlertListener);

    public abstract void setAlertListener(@Nullable DogProfileEditCallback editDogListener);

    public abstract void setCancelListener(@Nullable DogProfileEditViewModel editCancelListener);

    @NonNull
    public static DogProfileEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component stays null unless DataBindingUtil.setDefaultComponent was called
        // earlier.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DogProfileEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the inflated view is
        // returned unattached; with a null root those params are not applied.
        return ViewDataBinding.<DogProfileEditBinding>inflateInternal(inflater, ResourceIds.layoutDogProfileEdit, root, attachToRoot, bindingComponent);
    }
}
