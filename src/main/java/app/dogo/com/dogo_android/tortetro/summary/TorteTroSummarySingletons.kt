/*
 * Holds fixed composable lambdas that render summary content with hard-coded arguments and no-op
 * callbacks, so they can fill a composable slot without any backing state. The three screen
 * lambdas share the same title and callbacks. They differ only in the third and fifth flags and in
 * the upload state.
 */
package app.dogo.com.dogo_android.tortetro.summary

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.resources.DrawableRes
import resources.ResourceIds

/**
 * Composable lambdas for the trainer-feedback summary screen: an icon slot and three variants of
 * [TorteTroSummaryScreenView] (unselected, selected, and uploading).
 */
object TorteTroSummarySingletons {

    /**
     * The icon is tinted midBlue and has a localized description that accessibility services can
     * announce.
     */
    val iconSlot: @Composable () -> Unit = {
        Icon(
            painterResource(DrawableRes.summaryIcon),
            stringResource(ResourceIds.summaryIconDescription),
            tint = AppColors.midBlue,
        )
    }

    val leaveItSlot: @Composable () -> Unit = {
        TorteTroSummaryScreenView(
            "Leave it",
            "",
            false,
            null,
            false,
            UploadState.Idle,
            {},
            {},
            {},
            {},
            {},
        )
    }

    /**
     * Same as leaveItSlot except that both flags are true.
     */
    val leaveItSelectedSlot: @Composable () -> Unit = {
        TorteTroSummaryScreenView(
            "Leave it",
            "",
            true,
            null,
            true,
            UploadState.Idle,
            {},
            {},
            {},
            {},
            {},
        )
    }

    /**
     * Same as leaveItSelectedSlot but in Uploading at 42 percent. This is the only variant that is
     * not in Idle.
     */
    val leaveItPreviewSlot: @Composable () -> Unit = {
        TorteTroSummaryScreenView(
            "Leave it",
            "",
            true,
            null,
            true,
            UploadState.Uploading(percentComplete = 42),
            {},
            {},
            {},
            {},
            {},
        )
    }
}
