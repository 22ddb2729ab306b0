/*
 * Keeps the toolbar's title content as one composable lambda stored in an object, so
 * OnboardingToolbar passes the same instance on every recomposition.
 */
package toolbar

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes

/**
 * Title content of the onboarding toolbar.
 */
internal object ToolbarSingletons {
    /**
     * The icon is fixed at 48 by 36 dp and uses the toolbarContent tint, the same colour as the
     * toolbar's action text.
     */
    val toolbarLambda: @Composable () -> Unit = @Composable {
        Icon(
            painterResource(DrawableRes.toolbarTitleIcon),
            contentDescription = "",
            Modifier.height(36.dp).width(48.dp),
            tint = colorResource(ColorRes.toolbarContent),
        )
    }
}
