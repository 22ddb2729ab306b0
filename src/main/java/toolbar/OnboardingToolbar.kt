/*
 * Builds the onboarding top app bar in Compose, with a fixed centred title icon taken from
 * ToolbarSingletons. The leading slot shows an icon button described by an
 * OnboardingToolbarNavigation, and the trailing slot shows a clickable text action. The two
 * parameters work independently: a null navigation leaves the leading slot empty, and a null
 * onNavigationClick leaves the trailing slot empty. onNavigationClick drives the trailing text,
 * not the navigation icon, which calls navigation.onClick.
 */
package toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.rippleClickable
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes
import resources.ResourceIds

/**
 * Top app bar of the onboarding flow with an optional navigation icon
 * and an optional clickable text action.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OnboardingToolbar(
    navigation: OnboardingToolbarNavigation? = null,
    onNavigationClick: (() -> Unit)? = null,
) {
    // Only the container colour is overridden; the other bar colours keep their Material defaults.
    val colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = colorResource(ColorRes.toolbarBackground)
    )


    CenterAlignedTopAppBar(
        title = ToolbarSingletons.toolbarLambda,
        navigationIcon = {
            if (navigation != null) {
                // Only the CLOSE variant gets a test tag, so UI tests can find the close button;
                // the BACK button has none.
                IconButton(
                    onClick = navigation.onClick,
                    modifier = if (navigation.type == OnboardingToolbarNavigation.NavigationType.CLOSE) {
                        Modifier.testTag("onboarding_toolbar_close")
                    } else Modifier
                ) {
                    // This is an exhaustive when expression, so a new NavigationType value will
                    // not compile until it is mapped to a drawable here.
                    val navigationIcon = when (navigation.type) {
                        OnboardingToolbarNavigation.NavigationType.BACK -> DrawableRes.navigationBack
                        OnboardingToolbarNavigation.NavigationType.CLOSE -> DrawableRes.navigationClose
                    }

                    Icon(
                        painter = painterResource(navigationIcon),
                        contentDescription = "",
                        tint = colorResource(ColorRes.navigationIconTint)
                    )
                }
            }
        },
        actions = {
            if (onNavigationClick != null) {
                // The end padding comes before the clip, so the 6 dp gap sits outside the
                // clickable area. The 50 percent corner clip gives that area a pill shape.
                val clickableModifier = Modifier
                    .padding(end = 6.dp)
                    .clip(RoundedCornerShape(50))
                val modifier: Modifier = clickableModifier.rippleClickable {
                    onNavigationClick.invoke()
                }


                // This padding comes after the click modifier, so it enlarges the tappable region
                // around the text by 10 dp on every side.
                Box(
                    modifier = modifier
                        .padding(horizontal = 10.dp, vertical = 10.dp)
                ) {
                    Text(
                        text = stringResource(ResourceIds.toolbarAction),
                        color = colorResource(ColorRes.toolbarContent),
                        style = MaterialTheme.typography.titleLarge.withHeavierFontWeight()
                    )
                }
            }
        },
        colors = colors
    )
}
