/*
 * Hosts the multi-step dog creation flow by walking a fixed array of fragment ids with an index
 * that onNext advances and back navigation lowers. Steps that the view model or the launching
 * intent mark as unneeded are skipped by recursive onNext calls. Running past the last step,
 * cancelling, or finishing from the welcome step returns a result intent with the new dog id and
 * resets the saved step to 0. The index is kept in the instance state bundle and saved through the
 * view model on pause. The toolbar's skip label and back button are recomputed from the same index
 * after each navigation.
 */
package app.dogo.com.dogo_android.view.dog_creation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.util.base.BaseActivity;
import app.dogo.com.dogo_android.util.base.BaseViewModel;
import app.dogo.com.dogo_android.util.MessageBus;
import app.dogo.com.dogo_android.util.callback.ResultCallback;
import app.dogo.com.dogo_android.util.toolbar.ToolbarConfig;

import app.dogo.com.dogo_android.databinding.ActivityDogCreationBinding;
import app.dogo.com.dogo_android.enums.MessageAction;
import app.dogo.com.dogo_android.enums.FragmentId;
import app.dogo.com.dogo_android.enums.NavigatorType;
import app.dogo.com.dogo_android.viewmodel.dogcreation.DogCreationViewModel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import java.util.Objects;

public class DogCreationActivity extends BaseActivity {
    public static int startPosition = 1;

    private FragmentId[] fragments;
    /**
     * Index into fragments of the step on screen; 0 matches the name fragment that
     * getInitialFragment shows first.
     */
    private int position = 0;
    private DogCreationViewModel viewModel;
    private ActivityDogCreationBinding binding;

    /**
     * Both the completed and the cancelled result carry the view model's new dog id under
     * "newDogId", so the caller reads it the same way in either case.
     */
    private Intent createResultIntent(){
        Intent result = new Intent();
        putNewDogId(result);
        return result;
    }

    private Intent putNewDogId(Intent intent){
        intent.putExtra("newDogId", viewModel.getNewDogId());
        return intent;
    }

    @Override
    public void onNext() {
        // The index is raised before the range check; from the last index, 8, it becomes 9, equal
        // to fragments.length, so the else branch ends the flow.
        position++;
        if(position >= 0 && position < fragments.length) {
            // A skipped step recurses with the raised index: from gender at 4, onNext gives 5, the
            // daily reminder; if that and sign-up at 6 are skipped, PLACEHOLDER at 7 is always
            // skipped and welcome at 8 is checked. Each call raises the index, so recursion stops
            // at the array end.
            if(shouldSkipFragment(fragments[position])){
                onNext();
                return;
            }
            FragmentId fragmentId = fragments[position];
            navigateTo(fragmentId);
        }else{
            // position and the stored step are set to 0 before finish, so the onPause that follows
            // finish also saves 0.
            setResult(Activity.RESULT_OK, createResultIntent());
            position = 0;
            viewModel.saveStep(0);
            finish();
        }
    }

    @Override
    public void onCancel() {
        setResult(Activity.RESULT_CANCELED, createResultIntent());
        position = 0;
        viewModel.saveStep(0);
        finish();
    }

    /**
     * Called by the welcome fragment's button; unlike the end of onNext, this result also carries
     * the welcome participation URI.
     */
    public void finishWithWelcome() {
        Intent result = new Intent();
        result.putExtra("welcomeParticipationUri", viewModel.getWelcomeParticipationUri());
        putNewDogId(result);
        setResult(Activity.RESULT_OK, result);
        position = 0;
        viewModel.saveStep(0);
        finish();
    }

    /**
     * Delegates to onNext, so the toolbar's skip action follows the same skip and completion rules
     * as a normal step advance.
     */
    public void goToNext() {
        onNext();
    }

    @Override
    public void finish() {
        // Every exit path in this class goes through here, so the view model's onFinish runs
        // before the activity closes.
        viewModel.onFinish();
        super.finish();
    }

    @Override
    public FragmentId getInitialFragment() {
        return FragmentId.DOG_CREATION_NAME_FRAGMENT;
    }

    @Override
    public NavigatorType getNavigatorType() {
        return NavigatorType.DOG_CREATION_NAVIGATOR;
    }

    @Override
    public String getNavigatorTag() {
        return NavigatorType.DOG_CREATION_NAVIGATOR.getTag();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 203 is the same request code the picture fragment treats as an image crop result; a
        // successful crop is reported to the view model here as well.
        if(requestCode == 203 && resultCode == RESULT_OK){
            viewModel.onPictureCropped();
        }
        // Only successful sign-in results are handled; loading is shown before the asynchronous
        // signIn and hidden again in both callbacks.
        if(resultCode == RESULT_OK && viewModel.isSignInRequest(requestCode)) {
            showLoading();
            viewModel.handleSignInResult(requestCode, resultCode, data);
            viewModel.signIn(new ResultCallback<AuthResult>() {
                @Override
                public void onSuccess() {
                    hideLoading();
                    showMessage(R.string.log_in_successful);
                    // A successful sign-in moves past the sign-up step through the normal onNext
                    // path, so later skip rules still apply.
                    onNext();
                }

                @Override
                public void onFailure(Task<AuthResult> task) {
                    hideLoading();
                    // Sends a set-button-state message with state true so a listening fragment can
                    // make its button usable again after the failure.
                    Bundle ad = new Bundle();
                    ad.putBoolean("state",true);
                    sendMessage(new MessageBus.Message(MessageAction.MESSAGE_ACTION_SET_BUTTON_STATE, ad));
                    // Falls back to a generic failure string when the task carries no exception.
                    String errorMessage = task.getException() != null ? task.getException().getMessage() : getString(R.string.alert_something_failed) ;
                    showErrorMessage(errorMessage);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The index is lowered before super, so when invalidateAll re-reads the toolbar config,
        // getActionName already sees the previous step.
        position--;
        super.onBackPressed();
        binding.toolbar.invalidateAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null){
            position = savedInstanceState.getInt("position");
        }
        // The cast holds because getViewModelClass returns DogCreationViewModel.
        viewModel = (DogCreationViewModel) getViewModel();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dog_creation);
        binding.setViewModel(viewModel);
        binding.setActivity(this);

        //create all the steps that are going to be needed and associate ids to each step for easier handling
        fragments = new FragmentId[]{
                FragmentId.DOG_CREATION_NAME_FRAGMENT,
                FragmentId.DOG_CREATION_PICTURE_FRAGMENT,
                FragmentId.DOG_CREATION_BREED_FRAGMENT,
                FragmentId.DOG_CREATION_BIRTHDAY_FRAGMENT,
                FragmentId.DOG_CREATION_GENDER_FRAGMENT,
                FragmentId.DAILY_REMINDER_FRAGMENT,
                FragmentId.DOG_CREATION_SIGN_UP_FRAGMENT,
                FragmentId.PLACEHOLDER,
                FragmentId.DOG_CREATION_WELCOME_FRAGMENT,
        };

        //create and assign the toolbar's configuration
        binding.toolbar.setConfig(new ToolbarConfig() {
            @Override
            public String getTitle() {
                return "";
            }

            @Override
            public boolean isBackVisible() {
                return true;
            }

            @Override
            public String getActionName() {
                // Skip shows only for an in-range index above 0 whose step the view model calls
                // skippable; for example, at 2 it depends on
                // isSkippable(DOG_CREATION_BREED_FRAGMENT), while the name step at 0 never shows
                // it.
                boolean isSkipVisible = position < fragments.length && position > 0 && viewModel.isSkippable(fragments[position]);
                return isSkipVisible ? getResources().getString(R.string.general_skip) : null;
            }

            @Override
            public int getBackgroundColorRes(View view) {
                return getResources().getColor(R.color.welcome_screen, null);
            }

            @Override
            public float getElevationDimension(View view) {
                return 0f;
            }

            @Override
            public int getTextColorRes(View view) {
                return getResources().getColor(R.color.white, null);
            }

            @Override
            public Drawable getBackIconDrawableRes(View view) {
                return getResources().getDrawable(R.drawable.vector_left_arrow, null);
            }

            @Override
            public void onBack() {
                // Toolbar back goes through onBackPressed so it lowers position exactly like the
                // system back key.
                onBackPressed();
            }

            @Override
            public void onAction() {
                // The toolbar action is the skip label, which advances to the next step.
                goToNext();
            }
        });
        // The name step is shown unless the saved state carries last_fragment set to true.
        if(savedInstanceState == null || !savedInstanceState.getBoolean("last_fragment", false)){
            navigateTo(getInitialFragment());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the current step each time the activity pauses, so the view model holds the latest
        // index between sessions.
        viewModel.saveStep(position);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same key in onCreate to restore the index after recreation.
        outState.putInt("position",position);
    }

    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return DogCreationViewModel.class;
    }

    /**
     * This method checks if the current fragment needs to be skipped for some reason
     */
    private boolean shouldSkipFragment(FragmentId fragment){
        // PLACEHOLDER is always skipped, reminder and sign-up ask the view model, and every other
        // id is shown.
        switch (fragment){
            case PLACEHOLDER:
                return true;
            case DAILY_REMINDER_FRAGMENT:
                return viewModel.shouldSkipDailyReminder();
            case DOG_CREATION_SIGN_UP_FRAGMENT:
                return viewModel.shouldSkipSignUp();
            case DOG_CREATION_WELCOME_FRAGMENT:
                // Welcome is shown only when the intent lacks skip_welcome_suggestion set to true
                // and the view model wants it; with the extra true, the expression is !(false &&
                // …), which is true, so the step is skipped.
                return !(!getIntent().getBooleanExtra("skip_welcome_suggestion", false) && viewModel.shouldShowWelcome());
            default:
                return false;
        }
    }

    @Override
    public void navigateTo(FragmentId fragmentId) {
        showFragment(fragmentId);
        //email auth screens also advance the step position
        if(Objects.equals(fragmentId, FragmentId.EMAIL_REGISTRATION_FRAGMENT) || Objects.equals(fragmentId, FragmentId.EMAIL_AUTHENTICATION_FRAGMENT) )
            position ++;
        // Refreshing after any index change lets getActionName recompute the skip label for the
        // new step.
        binding.toolbar.invalidateAll();
        if(position > 0 && position < fragments.length){
            // Hides the toolbar back button on the welcome step; the range check keeps the lookup
            // inside the array, which matters after email auth screens raise the index.
            if (fragments[position].equals(FragmentId.DOG_CREATION_WELCOME_FRAGMENT)) {
                binding.toolbar.backButton.setVisibility(View.GONE);
            }
        }
    }

}
