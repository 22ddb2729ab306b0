/*
 * Runs the login flow by binding LoginViewModel and SnackBarManager to the layout, showing
 * LoginScreen on a fresh start and reacting to the view model's LiveData streams. A NavigateEvent
 * result ends the activity with RESULT_OK, while a back press on the root screen ends it with
 * RESULT_CANCELED. The intent extras "view_source", "title", "message_res" and "dog_parent_invite"
 * reach the view model as Koin parameters. Back presses are ignored while a result is loading, and
 * a dog parent invite adds a confirmation dialog before leaving.
 */
package app.dogo.com.dogo_android.login_v2

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.components.snackbar.SnackBarHost
import app.dogo.com.dogo_android.components.snackbar.SnackBarManager
import app.dogo.com.dogo_android.components.snackbar.attach
import app.dogo.com.dogo_android.repository.domain.DogParentInvitation
import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.service.LocaleCodes
import app.dogo.com.dogo_android.util.LocaleContextWrapper
import app.dogo.com.dogo_android.util.extensionfunction.addBackPressCallback
import app.dogo.com.dogo_android.util.extensionfunction.finishFlow
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showLoginMessage
import app.dogo.com.dogo_android.util.extensionfunction.showMessage
import app.dogo.com.dogo_android.util.extensionfunction.showToast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.dogo.databinding.ActivityLoginBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import resource.Resource
import resources.R
import com.google.android.play.core.splitcompat.SplitCompat

class LoginActivity : AppCompatActivity(), SnackBarHost {
    private lateinit var binding: ActivityLoginBinding
    override val snackBarManager: SnackBarManager = SnackBarManager()
    /**
     * Resolved lazily on first use, so buildParameters reads the launching intent only then; Koin
     * matches the parameters by position.
     */
    private val viewModel: LoginViewModel by viewModel { buildParameters() }

    override fun attachBaseContext(newBase: Context) {
        val context = LocaleContextWrapper.wrap(newBase, LocaleCodes.fromLanguage(App.languageSettings.getAppLanguage()))

        // Resources exist only after the base context is attached, so the locale update has to
        // come after this call.
        super.attachBaseContext(context)
        val resources = resources
        LocaleContextWrapper.updateResources(resources, context)
        // Lets this activity load resources from installed dynamic feature splits.
        SplitCompat.installActivity(this)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on without checking the request code, so the view model must
        // ignore codes it does not own.
        viewModel.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView<ActivityLoginBinding>(
                this,
                R.layout.activity_login,
            ).apply {
                setLoginViewModel(this@LoginActivity.viewModel)
                setSnackbarViewModel(this@LoginActivity.snackBarManager)
                lifecycleOwner = this@LoginActivity
            }

        // On recreation the fragment manager restores its own back stack, so navigating again
        // would stack a second LoginScreen.
        if (savedInstanceState == null) {
            val viewSource = intent.getStringExtra("view_source") ?: "missing"

            navigateTo(LoginScreen())
        }

        viewModel.shouldGoBack.observe(this) { shouldGoBack ->
            if (shouldGoBack) {
                onBackPressedDispatcher.onBackPressed()
            }
        }

        viewModel.result.observe(this) {
            // Any state other than navigate or loading, errors included, restores the default
            // status bar colour.
            when (it) {
                is Resource.NavigateEvent -> {
                    showToast(R.string.signed_in)
                    // The launching intent is sent back as the result data, so the caller gets its
                    // own extras plus this flag; the event data is assumed to be a LoginResult,
                    // and any other type throws.
                    intent.putExtra(
                        "is_returning_user",
                        (it.data as LoginViewModel.LoginResult).user.isReturningUser
                    )
                    setResult(RESULT_OK, intent)
                    finish()
                }

                is Resource.Loading ->
                    getWindow().statusBarColor = ContextCompat.getColor(this, R.color.statusBarLoading)

                else -> getWindow().statusBarColor = ContextCompat.getColor(this, R.color.statusBarDefault)
            }
        }

        viewModel.loginMessage.observe(this) {
            showLoginMessage(it)
        }
        viewModel.accountMessage.observe(this) {
            showMessage(getString(R.string.account_message))
        }

        viewModel.messages.observe(this) {
            // Other Resource values on this stream are ignored.
            if (it is Resource.ShowMessageEvent) {
                showToast(R.string.error_operation_not_allowed)
            }
        }
        viewModel.onError.observe(this) { showErrorDialog(it) }

        addBackPressCallback(this) {
            // Back is swallowed while a sign-in is in progress, so the flow cannot be left midway.
            if (viewModel.result.value is Resource.Loading) {
                return@addBackPressCallback
            }

            if (isRootScreen()) {
                // The invite is read here and not stored, so the dialog depends only on the
                // current intent.
                val invite = getDogParentInvitation()
                val isInviteFlow = invite != null

                if (!isInviteFlow) {
                    finishCancelled()
                } else {
                    showExitDialog {
                        finishCancelled()
                    }
                }
            } else {
                finishFlow()
            }
        }

        // Attach snackbar to this activity content
        snackBarManager.attach(this, binding.footerBinding.contentBinding.root)
    }

    companion object


    private fun getDogParentInvitation(): DogParentInvitation? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the typed overload is used; the older call returns null through the safe
            // cast when the extra has another type.
            intent.getParcelableExtra("dog_parent_invite", DogParentInvitation::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("dog_parent_invite") as? DogParentInvitation
        }
    }

    /**
     * A count of 0 or 1 counts as the root, so with only the first screen on the stack back leaves
     * the activity instead of popping.
     */
    private fun isRootScreen(): Boolean = supportFragmentManager.backStackEntryCount <= 1

    private fun finishCancelled() {
        // An empty Intent carries no extras back, unlike the success path.
        setResult(RESULT_CANCELED, Intent())
        finish()
    }

    private fun showExitDialog(onConfirm: () -> Unit) {
        // Not cancelable, so only the two buttons close it; only the positive one runs onConfirm.
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.leave_program_description)
            .setCancelable(false)
            .setPositiveButton(R.string.dialog_ok) { _, _ ->
                onConfirm()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog?.dismiss()
            }
            .show()
    }

    private fun buildParameters(): ParametersHolder {
        // A missing extra reads as -1 and is passed as null.
        val title = intent.getIntExtra("title", -1).takeIf { it != -1 }
        val messageRes = intent.getIntExtra("message_res", -1).takeIf { it != -1 }
        val source = intent.getStringExtra("view_source").orEmpty()
        // Read as plain Parcelable, so any parcelable stored under this key reaches the view
        // model, not only a DogParentInvitation.
        val dogParentInvitation =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("dog_parent_invite", Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("dog_parent_invite")
            }

        return parametersOf(source, dogParentInvitation, title, messageRes)
    }
}
