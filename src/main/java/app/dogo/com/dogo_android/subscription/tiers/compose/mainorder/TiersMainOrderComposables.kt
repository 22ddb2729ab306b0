/*
 * Provides two Compose building blocks for the tier ordering screen: a wrapper that adds an
 * optional border sized to its content, and a banner label with a fixed line count. Both resolve
 * their colors from resource ids while composing.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.thenIf
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.ColorRes

// Wraps the content in a box of its intrinsic minimum size and, if a color is given, draws the border over it.
@Composable
fun TiersOverlappingBorder(borderShape: RoundedCornerShape, borderColorRes: Int?, content: @Composable BoxScope.() -> Unit) {
    // A null resource id gives a null color, which turns the border off below, so colorResource is
    // only called when an id is present.
    val borderColor: Color? = borderColorRes?.let { colorResource(id = borderColorRes) }
    Box(modifier = Modifier.height(IntrinsicSize.Min).width(IntrinsicSize.Min)) {
        // Because the outer box takes the content's intrinsic minimum height and width, filling it
        // makes the border follow the content's bounds.
        Box(Modifier.fillMaxSize().thenIf(borderColor != null) {
            border(1.dp, color = borderColor!!, shape = borderShape)
        })
        // The content runs in the outer box's scope, so any alignment it uses refers to the same
        // bounds the border follows.
        content.invoke(this)
    }
}

/**
 * Setting both minLines and maxLines to lines fixes the banner height at that many text lines. For
 * example, with lines = 2, one word still takes two lines of height, and a long text is cut off
 * with an ellipsis at the end of the second line.
 */
@Composable
fun TiersYellowBanner(modifier: Modifier = Modifier, shape: RoundedCornerShape, text: String, lines: Int) {
    Surface(
        modifier = modifier,
        shape = shape,
        color = colorResource(id = ColorRes.bannerBackground),
    ) {
        // The text is padded by 10dp on the sides and 4dp above and below, inside the surface
        // shape, so it stays clear of the rounded edges.
        Text(
            modifier = Modifier.padding(horizontal = 10.dp).padding(vertical = 4.dp),
            text = text,
            color = colorResource(id = ColorRes.bannerText),
            style = MaterialTheme.typography.labelMedium.withHeavierFontWeight(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = lines,
            minLines = lines
        )
    }
}
