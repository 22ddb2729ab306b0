package app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dogo.resources.ResourceIds2
import app.units.DistanceWrapper

/**
 * The unit's label as the event screens show it beside a distance value.
 */
@Composable
fun DistanceWrapper.DistanceUnit.getReadableText(): String =
    when (this) {
        DistanceWrapper.DistanceUnit.KILOMETERS -> stringResource(ResourceIds2.kilometersText)
        DistanceWrapper.DistanceUnit.MILES -> stringResource(ResourceIds2.milesText)
    }
