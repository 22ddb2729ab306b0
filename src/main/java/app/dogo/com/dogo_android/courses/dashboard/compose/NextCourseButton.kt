/*
 * Shows a divider followed by one full-width button chosen by the CourseButtonAction subtype: an
 * add-course button for a dismissed action, or a next-course button otherwise. A null action draws
 * nothing at all, divider included. Each button's click hands the same action object back through
 * onClick, so the caller decides what to do from its type.
 */
package app.dogo.com.dogo_android.courses.dashboard.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.DogoButtons
import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes
import resources.ResourceIds

/**
 * Yellow button with a text label and an icon. It is used only when the action is a
 * DismissedAction.
 */
@Composable
private fun AddCourseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    DogoButtons.SimpleYellowButton(
        modifier = modifier,
        text = stringResource(id = ResourceIds.addCourseButtonText),
        painter = painterResource(id = DrawableRes.addCourseIcon),
        onClick = onClick,
    )
}

@Composable
fun ContinueCourseButton(
    modifier: Modifier = Modifier,
    action: CourseButtonAction?,
    onClick: (CourseButtonAction) -> Unit
) {
    // The caller's modifier goes on the surrounding column, and this full-width modifier goes on
    // whichever button is chosen.
    val buttonModifier = Modifier.fillMaxWidth()
    // let runs only for a non-null action, so a null action leaves no empty column or stray
    // divider.
    action?.let {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The 24dp column spacing also sits between this divider and the button below it.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(ColorRes.divider),
            )
            when (action) {
                is CourseButtonAction.DismissedAction -> {
                    AddCourseButton(
                        modifier = buttonModifier,
                        onClick = {
                            onClick.invoke(action)
                        }
                    )
                }

                is CourseButtonAction.NextCourseAction -> {
                    NextCourseButton(
                        modifier = buttonModifier,
                        onClick = {
                            onClick.invoke(action)
                        }
                    )
                }
            }
        }
    }
}

/**
 * The label and icon come from the shared nextCourseButtonLambda. This function only sets the
 * click handler, the container and content colours, and the modifier.
 */
@Composable
private fun NextCourseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(ColorRes.nextCourseButtonContainer),
            contentColor = colorResource(ColorRes.nextCourseButtonContent)
        ),
        modifier = modifier,
        content = NextCourseButtonComposables.nextCourseButtonLambda
    )
}
