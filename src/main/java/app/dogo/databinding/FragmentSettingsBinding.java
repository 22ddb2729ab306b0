/*
 * Holds the settings screen's view references and bindable state, and leaves the binding logic to
 * a subclass. A subclass passes the binding component, the root, the observer-slot count and 36
 * views to the constructor, which stores each view in a final public field. The three state fields
 * are written through abstract setters. Callers get an instance from inflate, which supplies the
 * default component and delegates to the four-argument overload. That overload inflates the
 * settings layout through inflateInternal and casts the result to this type.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.R;

/**
 * Base for the settings layout: 36 views and three variables (prefs, training, account) whose
 * setters the subclass implements.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected app.dogo.com.dogo_android.settings.AccountState mAccountState;
    /**
     * Protected and bindable so the subclass reads it directly. In the subclass it is read only
     * when the reminder switch is clicked.
     */
    @Bindable
    protected app.dogo.com.dogo_android.settings.PrefsState mPrefsState;
    @Bindable
    protected app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel mTrainingState;
    // views
    @NonNull
    public final android.widget.LinearLayout settingsList21;
    /**
     * The only FrameLayout field. Its number 13 places it between settingsRow12 and settingsRow14
     * in the constructor, and the subclass casts slot 13 to FrameLayout, so changing that view's
     * type in the layout fails at that cast at runtime.
     */
    @NonNull
    public final android.widget.FrameLayout settingsFrame13;
    /**
     * The subclass shows this only while the account state's loading value is exactly
     * Boolean.TRUE.
     */
    @NonNull
    public final com.google.android.material.progressindicator.CircularProgressIndicator settingsProgress25;
    /**
     * All 23 row fields are RelativeLayout, so a misordered argument among them still compiles and
     * binds the wrong row.
     */
    @NonNull
    public final android.widget.RelativeLayout settingsRow1;
    /**
     * Row fields are declared in string order of their names, so settingsRow11 comes right after
     * settingsRow1 here although it is the eleventh constructor argument. Position in this list
     * carries no meaning.
     */
    @NonNull
    public final android.widget.RelativeLayout settingsRow11;
    @NonNull
    public final android.widget.RelativeLayout settingsRow12;
    @NonNull
    public final android.widget.RelativeLayout settingsRow14;
    @NonNull
    public final android.widget.RelativeLayout settingsRow15;
    @NonNull
    public final android.widget.RelativeLayout settingsRow16;
    @NonNull
    public final android.widget.RelativeLayout settingsRow17;
    @NonNull
    public final android.widget.RelativeLayout settingsRow18;
    /**
     * Declared after settingsRow18 by the same name ordering, yet it is the second constructor
     * argument. The subclass shows it, along with settingsRow6, settingsRow33 and settingsText10,
     * only when the settings report a signed-in user.
     */
    @NonNull
    public final android.widget.RelativeLayout settingsRow2;
    @NonNull
    public final android.widget.RelativeLayout settingsRow20;
    @NonNull
    public final android.widget.RelativeLayout settingsRow22;
    @NonNull
    public final android.widget.RelativeLayout settingsRow23;
    @NonNull
    public final android.widget.RelativeLayout settingsRow28;
    /**
     * Visible in the subclass only when the settings allow resubscribing. This check does not
     * depend on the signed-in state.
     */
    @NonNull
    public final android.widget.RelativeLayout settingsRow29;
    @NonNull
    public final android.widget.RelativeLayout settingsRow3;
    @NonNull
    public final android.widget.RelativeLayout settingsRow31;
    @NonNull
    public final android.widget.RelativeLayout settingsRow32;
    @NonNull
    public final android.widget.RelativeLayout settingsRow33;
    @NonNull
    public final android.widget.RelativeLayout settingsRow4;
    @NonNull
    public final android.widget.RelativeLayout settingsRow6;
    @NonNull
    public final android.widget.RelativeLayout settingsRow7;
    @NonNull
    public final android.widget.RelativeLayout settingsRow8;
    /**
     * The subclass shows this row only when settings are present and not signed in. While settings
     * are still null, it is hidden along with every signed-in row.
     */
    @NonNull
    public final android.widget.RelativeLayout settingsRow9;
    /**
     * The switch is argument 24 and the progress indicator is argument 25.
     */
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat settingsSwitch24;
    /**
     * Shows the signed-in address. The subclass sets its text to null and hides it whenever the
     * user is not signed in.
     */
    @NonNull
    public final android.widget.TextView settingsText10;
    @NonNull
    public final android.widget.TextView settingsText19;
    @NonNull
    public final android.widget.TextView settingsText26;
    @NonNull
    public final android.widget.TextView settingsText27;
    @NonNull
    public final android.widget.TextView settingsText35;
    /**
     * Receives the app's version name on each subclass binding pass. The text is null when the
     * package lookup fails.
     */
    @NonNull
    public final android.widget.TextView settingsText36;
    /**
     * Declared last among the text fields by the name ordering, though it is the fifth constructor
     * argument.
     */
    @NonNull
    public final android.widget.TextView settingsText5;
    /**
     * The toolbar is argument 34, near the end, not first.
     */
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar settingsToolbar34;
    /**
     * The scroll view is argument 30, placed between rows 29 and 31.
     */
    @NonNull
    public final android.widget.ScrollView settingsScroll30;

    // setters
    public abstract void setPrefsState(@Nullable app.dogo.com.dogo_android.settings.PrefsState prefsState);
    /**
     * Setter order differs from field order; each is abstract and implemented by the subclass.
     */
    public abstract void setTrainingState(@Nullable app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel trainingState);
    /**
     * In the subclass, only this setter marks the binding dirty and requests a rebind. The prefs
     * and training setters just store their argument, so views update only when the account state
     * is set or one of its LiveData values changes.
     */
    public abstract void setAccountState(@Nullable app.dogo.com.dogo_android.settings.AccountState accountState);

    // constructor
    protected FragmentSettingsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.RelativeLayout settingsRow1
        , @NonNull android.widget.RelativeLayout settingsRow2
        , @NonNull android.widget.RelativeLayout settingsRow3
        , @NonNull android.widget.RelativeLayout settingsRow4
        , @NonNull android.widget.TextView settingsText5
        , @NonNull android.widget.RelativeLayout settingsRow6
        , @NonNull android.widget.RelativeLayout settingsRow7
        , @NonNull android.widget.RelativeLayout settingsRow8
        , @NonNull android.widget.RelativeLayout settingsRow9
        , @NonNull android.widget.TextView settingsText10
        , @NonNull android.widget.RelativeLayout settingsRow11
        , @NonNull android.widget.RelativeLayout settingsRow12
        , @NonNull android.widget.FrameLayout settingsFrame13
        , @NonNull android.widget.RelativeLayout settingsRow14
        , @NonNull android.widget.RelativeLayout settingsRow15
        , @NonNull android.widget.RelativeLayout settingsRow16
        , @NonNull android.widget.RelativeLayout settingsRow17
        , @NonNull android.widget.RelativeLayout settingsRow18
        , @NonNull android.widget.TextView settingsText19
        , @NonNull android.widget.RelativeLayout settingsRow20
        , @NonNull android.widget.LinearLayout settingsList21
        , @NonNull android.widget.RelativeLayout settingsRow22
        , @NonNull android.widget.RelativeLayout settingsRow23
        , @NonNull androidx.appcompat.widget.SwitchCompat settingsSwitch24
        , @NonNull com.google.android.material.progressindicator.CircularProgressIndicator settingsProgress25
        , @NonNull android.widget.TextView settingsText26
        , @NonNull android.widget.TextView settingsText27
        , @NonNull android.widget.RelativeLayout settingsRow28
        , @NonNull android.widget.RelativeLayout settingsRow29
        , @NonNull android.widget.ScrollView settingsScroll30
        , @NonNull android.widget.RelativeLayout settingsRow31
        , @NonNull android.widget.RelativeLayout settingsRow32
        , @NonNull android.widget.RelativeLayout settingsRow33
        , @NonNull com.google.android.material.appbar.MaterialToolbar settingsToolbar34
        , @NonNull android.widget.TextView settingsText35
        , @NonNull android.widget.TextView settingsText36
    ) {
        // Assignments follow argument numbers 1–36. For example, settingsText5 is the fifth
        // argument, between settingsRow4 and settingsRow6. Adding a view means shifting every
        // later suffix and argument together.
        super(bindingComponent, root, localFieldCount);
        // Each field is final, so these assignments are its only writes.
        this.settingsRow1 = settingsRow1;
        this.settingsRow2 = settingsRow2;
        this.settingsRow3 = settingsRow3;
        this.settingsRow4 = settingsRow4;
        this.settingsText5 = settingsText5;
        this.settingsRow6 = settingsRow6;
        this.settingsRow7 = settingsRow7;
        this.settingsRow8 = settingsRow8;
        this.settingsRow9 = settingsRow9;
        this.settingsText10 = settingsText10;
        this.settingsRow11 = settingsRow11;
        this.settingsRow12 = settingsRow12;
        this.settingsFrame13 = settingsFrame13;
        this.settingsRow14 = settingsRow14;
        this.settingsRow15 = settingsRow15;
        this.settingsRow16 = settingsRow16;
        this.settingsRow17 = settingsRow17;
        this.settingsRow18 = settingsRow18;
        this.settingsText19 = settingsText19;
        this.settingsRow20 = settingsRow20;
        this.settingsList21 = settingsList21;
        this.settingsRow22 = settingsRow22;
        this.settingsRow23 = settingsRow23;
        // The subclass attaches the switch's click listener in its own constructor body. That body
        // runs after this super constructor returns, so the field is already set when the listener
        // is added.
        this.settingsSwitch24 = settingsSwitch24;
        this.settingsProgress25 = settingsProgress25;
        this.settingsText26 = settingsText26;
        this.settingsText27 = settingsText27;
        this.settingsRow28 = settingsRow28;
        this.settingsRow29 = settingsRow29;
        this.settingsScroll30 = settingsScroll30;
        this.settingsRow31 = settingsRow31;
        this.settingsRow32 = settingsRow32;
        this.settingsRow33 = settingsRow33;
        this.settingsToolbar34 = settingsToolbar34;
        this.settingsText35 = settingsText35;
        // The last argument matches the last slot the subclass maps from its 37-slot array, where
        // the root takes slot 0.
        this.settingsText36 = settingsText36;
    }
    // bind:
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts an explicit binding component; deprecated alongside the simpler overload.
     */
    @NonNull
    @Deprecated
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is cast to FragmentSettingsBinding, so R.layout.fragment_settings must be bound to a subclass
        // of this type.
        return (FragmentSettingsBinding)inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, bindingComponent);
    }

}
