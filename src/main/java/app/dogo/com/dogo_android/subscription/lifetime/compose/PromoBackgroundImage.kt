/*
 * Draws the decorative background behind a lifetime screen, picked by the screen's promo type.
 * PromoBackgroundImage switches on that type and draws one of three things: nothing, a single
 * image, or output from one of two private helpers. FireworksSnowflakes lays a width-filling image
 * from the top. EllipseWithOverlay draws an ellipse near the bottom plus a top-aligned picture
 * moved vertically. No state is kept, and each composition reads resources and the window size
 * anew.
 */
package app.dogo.com.dogo_android.subscription.lifetime.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.subscription.lifetime.LifetimeScreen

@Composable
fun PromoBackgroundImage(type: LifetimeScreen.Type) {
    // Each type value has its own branch, and REGULAR draws no background at all.
    when (type) {
        LifetimeScreen.Type.REGULAR -> {}
        LifetimeScreen.Type.BlackPromo -> {
            Image(
                painter = painterResource(id = R.drawable.black_promo_background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
        // The Valentine art sits 60dp higher than the March 8 art, which keeps an offset of 0.
        LifetimeScreen.Type.ValentinesPromo -> EllipseWithOverlay(R.drawable.valentines_promo_image, (-60).dp)
        LifetimeScreen.Type.March8Promo -> EllipseWithOverlay(R.drawable.march_8_promo_image, 0.dp)
        // The art is anchored top start, moved 8dp left and 120dp up, then shrunk to 95% around
        // its centre; the fireworks layer follows, as in the Christmas branch.
        LifetimeScreen.Type.NewYearPromo -> {
            Image(
                painter = painterResource(id = R.drawable.new_year_promo_image),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(x = (-8).dp, y = (-120).dp)
                    .scale(0.95f),
                alignment = Alignment.TopStart
            )
            FireworksSnowflakes()
        }
        LifetimeScreen.Type.ChristmasPromo -> {
            FireworksSnowflakes()
        }
    }
}

@Composable
private fun FireworksSnowflakes() {
    Image(
        painter = painterResource(id = R.drawable.fireworks_snowflakes),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        alignment = Alignment.TopCenter,
        contentScale = ContentScale.FillWidth
    )
}

/**
 * The width is the window's pixel width in dp plus 40dp, so a 1080px window at density 3 gives
 * 360dp + 40dp = 400dp.
 */
@Composable
private fun EllipseWithOverlay(imageId: Int, moveY: Dp) {
    // Ellipse is drawn 40dp wider than the window
    val width = with(LocalDensity.current) { LocalWindowInfo.current.containerSize.width.toDp() } + 40.dp
    // The ellipse is pinned to the bottom centre and raised 50dp.
    Image(
        painter = painterResource(id = R.drawable.promo_ellipse),
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .width(width)
            .offset(y = (-50).dp),
        alignment = Alignment.BottomCenter,
        contentScale = ContentScale.FillWidth
    )
    // The picture keeps 20dp side margins and moves by moveY, so a negative value raises it.
    Image(
        painter = painterResource(id = imageId),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .offset(y = moveY),
        alignment = Alignment.TopCenter,
        contentScale = ContentScale.FillWidth
    )
}
