/*
 * Turns the account state's three LiveData values into visibility, text and checked state for the
 * settings views, and sends reminder switch clicks to the prefs state. Setting the account state,
 * or any change on an observed LiveData, marks the binding dirty and requests a rebind.
 * executeBindings then re-registers observers for settings, loading and the training reminder in
 * slots 0 to 2, reads their current values and applies every view update in one pass. A click
 * copies the current reminder with the switch's new checked state and hands it to the prefs state.
 */
package app.dogo.databinding;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.dogo.com.dogo_android.repository.domain.SettingsResults;
import app.dogo.com.dogo_android.repository.domain.TrainingReminderItem;
import app.dogo.com.dogo_android.settings.AccountState;
import app.dogo.com.dogo_android.settings.PrefsState;
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel;

/**
 * Binds the settings list (layout fragment_settings): the progress indicator follows the account
 * state's loading flag; the account rows follow its settings (log in when signed out; change
 * email, sign out, delete account and the signed-in address when signed in; manage subscription
 * and resubscribe as the subscription allows); the switch shows whether the training reminder is on
 * and turns it on or off through the prefs state; the last text shows the app version. Slots: 0 the
 * root, 1 to 36 the views in the base class's argument order.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {
    /**
     * Starts as all ones, so hasPendingBindings reports work before the constructor's
     * invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // The 37 slots cover the root plus 36 views. With no include map or id map, every view
        // must carry a binding tag in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, null, null));
    }

    private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observer slots, matching the three updateLiveDataRegistration ids used in
        // executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.appcompat.widget.SwitchCompat) bindings[24]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.ScrollView) bindings[30]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[33]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
        );
        // Clears the binding tags so the views no longer carry them. Slot 0, the root, is cleared
        // after the loop.
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // CompoundButton toggles before it calls the click listener, so isChecked in the handler
        // already returns the new state.
        settingsSwitch24.setOnClickListener(v -> onReminderSwitched());
        invalidateAll();
    }

    private void onReminderSwitched() {
        // The reminder is read from the account state, not the prefs state. If either state or the
        // reminder value is null, the click reaches no model and only the switch's own checked
        // state changes.
        TrainingReminderItem reminder = mAccountState != null ? mAccountState.getTrainingReminder().getValue() : null;
        if (mPrefsState != null && reminder != null) {
            // copy gets the reminder's own weekdays, id and time plus the switch state, so only
            // that last value can differ from the current reminder.
            mPrefsState.onReminderItemClicked(reminder.copy(reminder.getWeekdays(), reminder.getId(), reminder.getTime(), settingsSwitch24.isChecked()));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value is enough, because executeBindings does not test individual bits
            // and always rebinds every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so variables can be set only through the typed setters.
        return false;
    }

    @Override
    public void setPrefsState(@Nullable PrefsState prefsState) {
        // No rebind is requested. The prefs state is used only at click time, so a new value takes
        // effect on the next click.
        this.mPrefsState = prefsState;
    }

    @Override
    public void setTrainingState(@Nullable DailyTrainingViewModel trainingState) {
        this.mTrainingState = trainingState;
    }

    @Override
    public void setAccountState(@Nullable AccountState accountState) {
        this.mAccountState = accountState;
        synchronized (this) {
            // The OR keeps bits already set by pending LiveData changes.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    /** Slot 0 is the settings LiveData, slot 1 the loading LiveData, slot 2 the training reminder. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot 0 sets 0x1, slot 1 sets 0x2 and slot 2 sets 0x4. Returning true for every
            // change makes each reported change schedule a rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before any value is read, so a change that arrives during this
            // pass sets a bit for another pass.
            mDirtyFlags = 0;
        }
        AccountState accountState = mAccountState;
        LiveData<SettingsResults> settingsData = accountState != null ? accountState.getSettings() : null;
        LiveData<Boolean> loadingData = accountState != null ? accountState.isLoading() : null;
        // Registration is redone on every pass so a replaced account state's LiveData takes over
        // these slots. A null account state passes null and drops the observer.
        updateLiveDataRegistration(0, settingsData);
        updateLiveDataRegistration(1, loadingData);
        LiveData<TrainingReminderItem> reminderData = accountState != null ? accountState.getTrainingReminder() : null;
        updateLiveDataRegistration(2, reminderData);
        // getValue is null until the reminder LiveData holds a value. The switch is then GONE and
        // unchecked.
        TrainingReminderItem reminder = reminderData != null ? reminderData.getValue() : null;
        settingsSwitch24.setVisibility(reminder != null ? View.VISIBLE : View.GONE);
        settingsSwitch24.setChecked(reminder != null && reminder.isActive());
        SettingsResults settings = settingsData != null ? settingsData.getValue() : null;
        Boolean loading = loadingData != null ? loadingData.getValue() : null;

        boolean signedIn = settings != null && settings.isSignedIn();
        // Boolean.TRUE.equals treats a null loading value as false, which hides the indicator.
        settingsProgress25.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE);
        settingsRow9.setVisibility(settings != null && !signedIn ? View.VISIBLE : View.GONE);
        settingsRow2.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        settingsRow33.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        settingsRow6.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        settingsText10.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        // signedIn is true only when settings is non-null, so getSignedInAs is never called on
        // null. Setting null text clears a previous address.
        settingsText10.setText(signedIn ? settings.getSignedInAs() : null);
        settingsRow11.setVisibility(settings != null && settings.isSubscriptionVisible() ? View.VISIBLE : View.GONE);
        settingsRow29.setVisibility(settings != null && settings.getCanResubscribe() ? View.VISIBLE : View.GONE);
        // The package lookup runs on every pass, whichever slot triggered it.
        settingsText36.setText(versionName());
    }

    private String versionName() {
        try {
            // Flag 0 requests no extra package details, and only versionName is read.
            return getRoot().getContext().getPackageManager()
                .getPackageInfo(getRoot().getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup yields null, which setText shows as empty text.
            return null;
        }
    }
}
