/*
 * Shows the inbox screen in the user's chosen app language and shows an informational dialog when
 * the screen first opens. attachBaseContext wraps the incoming context in the locale from the
 * language settings before the activity is set up. onCreate then inflates the bound layout and
 * makes both the system back action and the toolbar navigation icon close the screen.
 */
package app.dogo.com.dogo_android.inbox

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.dialog.SimpleDialogData
import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.util.LocaleContextWrapper
import app.dogo.com.dogo_android.util.extensionfunction.addBackPressCallback
import app.dogo.com.dogo_android.util.extensionfunction.showDialog
import bindings.ActivityCustomInboxBinding
import c3.g_2
import c3.j_2
import com.google.android.play.core.splitcompat.SplitCompat

class CustomIterableInboxActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCustomInboxBinding

    override fun attachBaseContext(newBase: Context) {
        val language = App.languageSettings.getLanguage()
        val localizeContext = LocaleContextWrapper.wrap(newBase, LocaleMapper.toLocale(language))
        super.attachBaseContext(localizeContext)
        // This runs after super.attachBaseContext, because the activity's resources are only
        // reachable once the base context has been attached.
        LocaleContextWrapper.updateResources(resources, localizeContext)
        // This makes code and resources from installed Play feature splits available to this
        // activity; it belongs in attachBaseContext.
        SplitCompat.installActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, g_2.b)
        // The system back action and the toolbar icon do the same thing: they finish the activity
        // without going to any other screen.
        addBackPressCallback(this) {
            finish()
        }

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Only shown on first creation, not after a configuration change
        if (savedInstanceState == null) {
            val dialogTitle = getString(j_2.j8)
            val dialogMessage = getString(j_2.i8)
            showDialog(this, SimpleDialogData(dialogTitle, dialogMessage))
        }
    }
}
