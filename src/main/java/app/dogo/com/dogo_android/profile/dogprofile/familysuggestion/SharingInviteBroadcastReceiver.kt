/*
 * Reads the component the user chose from the callback intent along with its "view_source" extra,
 * then logs both in one inviteFriends event. The analytics tracker is injected through Koin
 * because the system creates the receiver.
 */
package app.dogo.com.dogo_android.profile.dogprofile.familysuggestion

import app.dogo.analytics.HealthEvents
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.shared.models.event.TypeParam
import app.dogo.shared.models.event.ViewSourceParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// Logs which app the user picked from the share chooser for an invite.
class SharingInviteBroadcastReceiver : BroadcastReceiver(), KoinComponent {
    private val tracking: AnalyticsTracker by inject()

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // API 33 and above read the component with the typed getter; older versions cast the
        // untyped value, giving null for any other type.
        val app =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    Intent.EXTRA_CHOSEN_COMPONENT,
                    ComponentName::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<android.os.Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }
        // Null when the intent carries no chosen component; the event is still logged with a null
        // type.
        val packageName = app?.packageName
        // Null unless whoever built the callback intent added this extra.
        val source = intent.getStringExtra("view_source")
        tracking.logEvent(
            HealthEvents.inviteFriends.withParameters(
                ViewSourceParam() to source,
                TypeParam() to packageName,
            ),
        )
    }

    companion object
}
