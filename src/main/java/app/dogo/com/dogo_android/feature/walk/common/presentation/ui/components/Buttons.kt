/*
 * Wraps the shared dogoButton as three walk-control buttons (finish, pause and resume). Each one
 * supplies its own label string and forwards the caller's click lambda unchanged. Finish and pause
 * always use the tertiary style, while resume lets the caller choose.
 */
package app.dogo.com.dogo_android.feature.walk.common.presentation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.ButtonStyle
import app.dogo.com.dogo_android.compose.IconContent
import app.dogo.com.dogo_android.compose.dogoButton
import resources.R

/**
 * Only finish exposes an enabled flag, so the caller decides when finishing is allowed.
 */
@Composable
fun WalkFinishButton(
    enabled: Boolean,
    onFinish: () -> Unit,
    modifier: Modifier = Modifier
) {
    dogoButton(
        modifier = modifier,
        text = stringResource(R.string.walk_button_finish),
        onClick = onFinish,
        style = ButtonStyle.TERTIARY,
        enabled = enabled
    )
}

@Composable
fun WalkPauseButton(
    modifier: Modifier = Modifier,
    onPause: () -> Unit
) {
    // Pause is the only one of the three with a leading icon.
    dogoButton(
        modifier = modifier,
        text = stringResource(R.string.walk_button_pause),
        icon = IconContent.LeadingIcon(
            painter = painterResource(R.drawable.ic_pause)
        ),
        onClick = onPause,
        style = ButtonStyle.TERTIARY
    )
}

/**
 * The style has no default here, so every call site must choose it.
 */
@Composable
fun WalkResumeButton(
    modifier: Modifier = Modifier,
    buttonStyle: ButtonStyle,
    onResume: () -> Unit
) {
    dogoButton(
        modifier = modifier,
        text = stringResource(R.string.walk_button_resume),
        onClick = onResume,
        style = buttonStyle
    )
}
