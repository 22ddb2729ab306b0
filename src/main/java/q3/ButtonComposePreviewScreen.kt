/*
 * Renders a scrollable screen that shows the app's button component in its styles, sizes, icon,
 * loading and disabled variants. ButtonComposePreviewView owns one loading flag, which the top-bar
 * button flips. It passes that flag only to the primary section, so the loading buttons there are
 * the only ones that react to the toggle. Each section composable emits a header text and a run of
 * buttons straight into the caller's scrolling Column.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package q3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.dogo.com.dogo_android.compose.ButtonStyle
import app.dogo.com.dogo_android.compose.IconContent
import app.dogo.com.dogo_android.compose.IconSize
import app.dogo.com.dogo_android.compose.dogoButton
import app.dogo.com.dogo_android.compose.dogoButtonSpecialGreen
import app.dogo.com.dogo_android.compose.toolbars.DefaultDogoTopBar
import app.dogo.resources.DrawableRes
import app.dogo.resources.PainterLoader
import velocity.Dimens

/**
 * Design library preview of the button styles:
 * - top bar with title + toggle loading action
 * - scrollable Primary / Secondary / Tertiary / Text sections
 */
@Composable
fun ButtonComposePreviewView(onNavigationClick: () -> Unit) {
    // The scroll state is remembered so the scroll position survives recompositions of this
    // screen.
    val scrollState = rememberScrollState()
    // The flag starts as true, so the loading buttons first appear in their loading state. Because
    // it uses remember, it lasts across recompositions but is reset when this composable leaves
    // the composition.
    val loading = remember { mutableStateOf(true) }

    // The Scaffold hands its content the paddings taken by the top bar. The Surface applies those
    // paddings first and then adds 24 dp on each side.
    Scaffold(
        topBar = {
            Column {
                // The toggle sits in the top bar's actions slot. Its onClick negates the flag,
                // which recomposes the screen and hands the new value to PrimaryButtons.
                DefaultDogoTopBar(
                    title = "Button Compose Preview",
                    onBackClick = onNavigationClick,
                    actions = {
                        // toggles the loading state of the loading buttons
                        dogoButton(
                            text = "toggle loading",
                            onClick = { loading.value = loading.value.not() },
                            iconSize = IconSize.M
                        )
                    }
                )
            }
        }
    ) { paddings ->
        Surface(
            modifier = Modifier
                .padding(paddings)
                .padding(horizontal = Dimens.dp(24))
                .fillMaxSize()
        ) {
            // The section composables have no layout of their own, so their header and every
            // button become direct children here. spacedBy(32) therefore puts 32 dp between each
            // item, not only between sections.
            Column(
                modifier = Modifier.verticalScroll(scrollState),
                verticalArrangement = Arrangement.spacedBy(Dimens.dp(32))
            ) {
                // Only this section reads the loading flag, so the other sections do not change
                // when it is toggled.
                PrimaryButtons(loading.value)

                SecondaryButtons()

                TertiaryButtons()

                TextButtons()

            }
        }
    }
}

/**
 * Shows the PRIMARY style at sizes L and M, plain, with a leading icon, disabled, loading, and at
 * full width. The three counters are held in this composable's remembered state.
 */
@Composable
private fun PrimaryButtons(loading: Boolean) {

    // Each counter starts at 0 and is kept by remember for as long as PrimaryButtons stays in the
    // composition. The matching Count button increments it on each click.
    var primaryFirstButtonCount by remember { mutableIntStateOf(0) }

    var primarySecondButtonCount by remember { mutableIntStateOf(0) }

    var primaryThirdButtonCount by remember { mutableIntStateOf(0) }

    Text(
        text = "------Primary----------",
        style = MaterialTheme.typography.bodyLarge
    )

    // This is the baseline large primary button with no icon, no loading and default width.
    dogoButton(
        text = "Primary Large",
        onClick = { /* no-op */ },
        style = ButtonStyle.PRIMARY,
        iconSize = IconSize.L,
    )

    // Its loading state follows the top-bar toggle, so it starts out loading because the flag
    // starts as true.
    dogoButton(
        text = "Primary Large Loading",
        onClick = { /* no-op */ },
        loading = loading,
        style = ButtonStyle.PRIMARY,
        iconSize = IconSize.L,
    )


    // The text and arguments match the previous button except for fillMaxWidth, which shows the
    // loading state at full width for comparison.
    dogoButton(
        modifier = Modifier.fillMaxWidth(),
        text = "Primary Large Loading",
        onClick = { /* no-op */ },
        loading = loading,
        style = ButtonStyle.PRIMARY,
        iconSize = IconSize.L,
    )


    // The icon painter comes from PainterLoader and is wrapped as a leading icon.
    dogoButton(
        text = "Primary Large Icon",
        onClick = { /* no-op */ },
        leadingIcon = IconContent.LeadingIcon(PainterLoader.get(DrawableRes.button_icon)),
        style = ButtonStyle.PRIMARY,
        iconSize = IconSize.L,
    )



    // This combines a leading icon, the loading flag and full width in one button.
    dogoButton(
        modifier = Modifier.fillMaxWidth(),
        text = "Primary Large Icon",
        onClick = { /* no-op */ },
        leadingIcon = IconContent.LeadingIcon(PainterLoader.get(DrawableRes.button_icon)),
        loading = loading,
        style = ButtonStyle.PRIMARY,
        iconSize = IconSize.L,
    )

    dogoButton(
        text = "Primary Medium",
        onClick = { /* no-op */ },
        style = ButtonStyle.PRIMARY,
        iconSize = IconSize.M,
    )

    dogoButton(
        text = "Primary Medium Icon",
        leadingIcon = IconContent.LeadingIcon(PainterLoader.get(DrawableRes.button_icon)),
        onClick = { /* no-op */ },
        style = ButtonStyle.PRIMARY,
        iconSize = IconSize.M,
    )


    // With enabled = false, the button renders in its disabled look.
    dogoButton(
        text = "Primary Large Disable",
        onClick = { /* no-op */ },        enabled = false,
        style = ButtonStyle.PRIMARY,
        iconSize = IconSize.L,
    )

    // This shows the disabled look together with a leading icon at size M.
    dogoButton(
        text = "Primary Medium Disable",
        leadingIcon = IconContent.LeadingIcon(PainterLoader.get(DrawableRes.button_icon)),
        onClick = { /* no-op */ },        enabled = false,
        style = ButtonStyle.PRIMARY,
        iconSize = IconSize.M,
    )


    // Each click increments the first counter. This is the only counting button stretched to full
    // width.
    dogoButton(
        text = "Primary Large Count 1",
        modifier = Modifier.fillMaxWidth(),
        onClick = { primaryFirstButtonCount++ },
        style = ButtonStyle.PRIMARY,
        iconSize = IconSize.L,
    )


    dogoButton(
        text = "Primary Large Count 2",
        onClick = { primarySecondButtonCount++ },
        style = ButtonStyle.PRIMARY,
        iconSize = IconSize.L,
    )

    // This button both counts clicks and follows the loading flag, showing the two together.
    dogoButton(
        text = "Primary Large Count 3 Loading",
        onClick = { primaryThirdButtonCount++ },
        loading = loading,
        style = ButtonStyle.PRIMARY,
        iconSize = IconSize.L,
    )

}

/**
 * Shows the SECONDARY and SECONDARY_WHITE styles, each at sizes L and M, with and without a
 * leading icon. None of them reads the loading flag.
 */
@Composable
private fun SecondaryButtons() {
    Text(
        text = "------Secondary----------",
        style = MaterialTheme.typography.bodyLarge
    )

    dogoButton(
        text = "Secondary Large",
        onClick = { /* no-op */ },
        style = ButtonStyle.SECONDARY,
        iconSize = IconSize.L,
    )


    dogoButton(
        text = "Secondary Large Icon",
        onClick = { /* no-op */ },
        leadingIcon = IconContent.LeadingIcon(PainterLoader.get(DrawableRes.button_icon)),
        style = ButtonStyle.SECONDARY,
        iconSize = IconSize.L,
    )


    dogoButton(
        text = "Secondary Medium",
        onClick = { /* no-op */ },
        style = ButtonStyle.SECONDARY,
        iconSize = IconSize.M,
    )


    dogoButton(
        text = "Secondary Medium icon",
        onClick = { /* no-op */ },
        leadingIcon = IconContent.LeadingIcon(PainterLoader.get(DrawableRes.button_icon)),
        style = ButtonStyle.SECONDARY,
        iconSize = IconSize.M,
    )


    // SECONDARY_WHITE is previewed at size L without an icon.
    dogoButton(
        text = "Secondary White Large",
        onClick = { /* no-op */ },
        style = ButtonStyle.SECONDARY_WHITE,
        iconSize = IconSize.L,
    )

    // SECONDARY_WHITE is previewed at size M with an icon, so this style has no icon-less medium
    // or iconed large example.
    dogoButton(
        text = "Secondary White Medium",
        onClick = { /* no-op */ },
        leadingIcon = IconContent.LeadingIcon(PainterLoader.get(DrawableRes.button_icon)),
        style = ButtonStyle.SECONDARY_WHITE,
        iconSize = IconSize.M,
    )
}

/**
 * Shows the TERTIARY style at sizes L and M, with and without a leading icon. No button here has a
 * loading or disabled state.
 */
@Composable
private fun TertiaryButtons() {
    Text(
        text = "------Tertiary----------",
        style = MaterialTheme.typography.bodyLarge
    )

    dogoButton(
        text = "Tertiary Large",
        onClick = { /* no-op */ },
        style = ButtonStyle.TERTIARY,
        iconSize = IconSize.L,
    )

    dogoButton(
        text = "Tertiary Large Icon",
        onClick = { /* no-op */ },
        leadingIcon = IconContent.LeadingIcon(PainterLoader.get(DrawableRes.button_icon)),
        style = ButtonStyle.TERTIARY,
        iconSize = IconSize.L,
    )

    dogoButton(
        text = "Tertiary Medium",
        onClick = { /* no-op */ },
        style = ButtonStyle.TERTIARY,
        iconSize = IconSize.M,
    )


    dogoButton(
        text = "Tertiary Medium icon",
        onClick = { /* no-op */ },
        leadingIcon = IconContent.LeadingIcon(PainterLoader.get(DrawableRes.button_icon)),
        style = ButtonStyle.TERTIARY,
        iconSize = IconSize.M,
    )
}

/**
 * Shows the TEXT style at sizes L and M, then a button from the dogoButtonSpecialGreen composable.
 */
@Composable
private fun TextButtons() {
    Text(
        text = "------Text----------",
        style = MaterialTheme.typography.bodyLarge
    )

    dogoButton(
        text = "Text Large",
        onClick = { /* no-op */ },
        style = ButtonStyle.TEXT,
        iconSize = IconSize.L,
    )

    dogoButton(
        text = "Text Medium",
        onClick = { /* no-op */ },
        style = ButtonStyle.TEXT,
        iconSize = IconSize.M,
    )

    // Only text and onClick are passed here, so style, size and icon are left to
    // dogoButtonSpecialGreen's own defaults.
    dogoButtonSpecialGreen(
        text = "Text Medium Icon",
        onClick = { /* no-op */ })
}
