/*
 * Renders DogoCxViewModel's state. While Loading it shows nothing. When Ready it shows
 * DogoSupportScreen with the ready config and a close handler that finishes the activity. When
 * Failed it shows a long toast and then finishes.
 */
package app.dogo.com.dogo_android.support.dogocx

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dogo.support.ui.DogoSupportScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.ResourceIds

/**
 * Hosts the Dogo CX support screen for the campaign id passed in the launch intent.
 */
class DogoCxSupportActivity : ComponentActivity() {

    /**
     * The campaign extra is null if createIntent got null or the extra is absent, and the view
     * model receives it as it is.
     */
    private val viewModel: DogoCxViewModel by viewModel {
        parametersOf(intent.getStringExtra(campaignKey))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            // collectAsStateWithLifecycle pauses collection while the activity is below STARTED
            // and recomposes on each new state.
            val state by viewModel.state.collectAsStateWithLifecycle()
            when (val ready = state) {
                DogoCxSupportState.Loading -> Unit
                is DogoCxSupportState.Ready -> DogoSupportScreen(
                    config = ready.config,
                    onClose = ::finish,
                )
                // LaunchedEffect keyed on Unit runs the toast and finish once on entering Failed,
                // not on every recomposition.
                DogoCxSupportState.Failed -> LaunchedEffect(Unit) {
                    Toast.makeText(this@DogoCxSupportActivity, ResourceIds.dogoCxSupportError, Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        }
    }

    companion object {
        private const val campaignKey = "dogo_cx_campaign_id"

        /**
         * The only place the campaign key is written, so callers should build the intent here to
         * keep the key in step with the view model lookup.
         */
        fun createIntent(context: Context, campaignId: String?): Intent =
            Intent(context, DogoCxSupportActivity::class.java)
                .putExtra(campaignKey, campaignId)
    }
}
