/*
 * Hosts the sign-in fragments with a custom toolbar and finishes sign-in from activity results.
 * Each result goes to the navigator first; on RESULT_OK the navigator's completeSignIn runs, and
 * its callback either finishes with RESULT_OK or re-enables the fragment's button over the message
 * bus and shows an error. Every exit passes through finish, which tells the navigator before
 * closing.
 */
package app.dogo.com.dogo_android.view.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.util.MessageBus;
import app.dogo.com.dogo_android.util.base.BaseActivity;
import app.dogo.com.dogo_android.util.base.BaseViewModel;
import app.dogo.com.dogo_android.util.callback.ResultCallback;
import app.dogo.com.dogo_android.util.toolbar.ToolbarConfig;

import core.app.main.shared.databinding.SignInNavigationBinding;
import core.app.main.shared.types.FragmentId;
import core.app.main.shared.types.MessageAction;
import core.app.main.shared.types.NavigatorType;
import core.app.main.shared.viewmodel.login.SignInNavigator;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public class SignInNavigationActivity extends BaseActivity {
    /**
     * Read by the toolbar's getTitle each time the toolbar asks for it.
     */
    private String title;

    private ToolbarConfig toolbarConfig;
    private SignInNavigator navigator;
    private SignInNavigationBinding binding;
    @Override
    public void finishWithSuccess() {
        finishWithResult(RESULT_OK, null);
    }

    @Override
    public void setTitle(String title) {
        // The toolbar shows the title only after notifyChange makes it read the value again.
        // toolbarConfig is set in onCreate, so calls made before that fail.
        this.title = title;
        toolbarConfig.notifyChange();
    }

    @Override
    public void finishWithCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void finish() {
        // The navigator is told before the activity closes, including on the success path, which
        // calls finish directly.
        navigator.onFinish();
        super.finish();
    }

    @Override
    public FragmentId getFragmentType() {
        return FragmentId.SIGN_IN_FRAGMENT;
    }

    @Override
    public NavigatorType getNavigatorType() {
        return NavigatorType.SIGN_IN_NAVIGATOR;
    }

    /**
     * The anonymous config reads the current title field, so setTitle only needs to notify it.
     */
    private ToolbarConfig createToolbarConfig() {
        ToolbarConfig toolbarConfig = new ToolbarConfig() {
            @Override
            public Drawable getBackIconDrawableRes(View view) {
                return getDrawable(R.drawable.vector_left_arrow);
            }

            @Override
            public float getElevationDimension(View view) {
                return 0;
            }

            @Override
            public boolean isBackVisible() {
                return true;
            }

            @Override
            public int getBackgroundColorRes(View view) {
                return getColor(R.color.welcome_screen);
            }

            @Override
            public int getTextColorRes(View view) {
                return getColor(R.color.white);
            }

            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public void onBack() {
                // The toolbar back arrow behaves the same as the system back button.
                onBackPressed();
            }
        };
        return toolbarConfig;
    }

    @Override
    public String getNavigatorTag() {
        return NavigatorType.SIGN_IN_NAVIGATOR.getTag();
    }

    @Override
    public Class<? extends BaseViewModel> getNavigatorClass() {
        return SignInNavigator.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The navigator sees every result, whatever the result code, before the success check.
        navigator.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            navigator.completeSignIn(new ResultCallback<AuthResult>() {
                @Override
                public void onSuccess() {
                    hideProgress();
                    showToast(R.string.log_in_successful);
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onComplete(Task<AuthResult> task) {
                    // Progress is hidden first, then the sign-in button is re-enabled by a message
                    // with state true sent to SignInFragment.
                    hideProgress();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("state", true);
                    sendMessage(new MessageBus.Message(MessageAction.MESSAGE_ACTION_SET_BUTTON_STATE, bundle));

                    // If the task has no exception, the generic failure string is shown instead of
                    // a null message.
                    final String errorMessage = (task.getException() != null) ? task.getException().getMessage() : getString(R.string.alert_something_failed);
                    showErrorMessage(errorMessage);

                }
            });

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigator has to exist before it is bound, and the toolbar config has to exist
        // before setTitle can be used.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in_navigation);
        navigator = (SignInNavigator) getNavigator();
        toolbarConfig = createToolbarConfig();
        binding.setViewModel(navigator);
        binding.setActivity(this);
        binding.toolbar.setConfig(toolbarConfig);
        // A saved state with "last_fragment" true skips the initial fragment. Otherwise the
        // fragment for SIGN_IN_FRAGMENT is shown.
        if (savedInstanceState != null && savedInstanceState.getBoolean("last_fragment", false)) {
        } else {
            showFragment(getFragmentType());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
