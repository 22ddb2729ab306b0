/*
 * Renders survey testimonials as quote cards. A list of exactly one testimonial is shown as a
 * single padded card. Any other size, including an empty list, goes to an auto-scrolling
 * horizontal row that draws each item with the same card. TestimonialCard places the quote text
 * above an author row with an avatar, the name and a tinted quote icon. TestimonialsComposables
 * offers a lazy-row item lambda that makes each card as wide as the row.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import app.onboarding.survey.SurveyTestimonialViewData
import app.dogo.com.dogo_android.compose.AppText
import app.dogo.com.dogo_android.compose.AutoScrollingLazyRow
import app.dogo.com.dogo_android.compose.FontSizeRange
import app.dogo.com.dogo_android.compose.SimpleAsyncImageLoader
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.collections.first

/**
 * The card has a fixed height of 160dp. SpaceBetween keeps the quote at the top and the author row
 * at the bottom, whatever the quote's length.
 */
@Composable
internal fun TestimonialCard(testimonial: SurveyTestimonialViewData, modifier: Modifier = Modifier) {
    val textStyle = MaterialTheme.typography.bodyLarge
    Column(
        modifier = modifier
            .height(160.dp)
            .fillMaxWidth()
            .background(
                color = colorResource(ColorRes.surface),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(24.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the quote all the height the author row leaves free. The font size is
        // bounded between 12sp and the bodyLarge size, so long quotes fit that space.
        AppText(
            text = testimonial.text,
            fontSizeRange = FontSizeRange(min = 12.sp, max = textStyle.fontSize),
            modifier = Modifier.weight(1f),
            color = colorResource(ColorRes.textPrimary),
            textAlign = TextAlign.Start
        )
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SimpleAsyncImageLoader(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape),
                imageUrl = testimonial.authorImageUrl,
                contentDescription = ""
            )
            // weight(1f) lets the name take the width between the 24dp avatar and the icon. This
            // pushes the quote icon to the end edge even when the name is short.
            Text(
                text = testimonial.authorName,
                color = colorResource(ColorRes.textPrimary),
                style = MaterialTheme.typography.labelLarge.withHeavierFontWeight(),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f)
            )
            Image(
                painter = painterResource(DrawableRes.quoteIcon),
                contentDescription = "",
                modifier = Modifier.size(width = 35.dp, height = 27.dp),
                colorFilter = ColorFilter.tint(colorResource(ColorRes.accent))
            )
        }
    }
}

@Composable
fun Testimonials(testimonials: List<SurveyTestimonialViewData>, modifier: Modifier = Modifier) {
    // Only a list of exactly one takes this branch, padded by 24dp on each side. An empty list
    // falls to the row below with nothing in it.
    if (testimonials.size == 1) {
        TestimonialCard(testimonial = testimonials.first(), modifier = modifier.padding(horizontal = 24.dp))
    } else {
        // Items here use the card's default modifier. They get no fillParentMaxWidth or padding,
        // unlike TestimonialItem.
        AutoScrollingLazyRow(
            items = testimonials,
            lazyListState = rememberLazyListState(),
            modifier = modifier,
            itemContent = {
                TestimonialCard(testimonial = it)
            }
        )
    }
}

object TestimonialsComposables {
    /**
     * The LazyItemScope receiver is what makes fillParentMaxWidth available. With it, each card
     * spans the row's viewport minus 8dp on either side, for example 360dp minus 16dp gives 344dp.
     */
    val TestimonialItem: @Composable (LazyItemScope.(SurveyTestimonialViewData) -> Unit) =
        { it: SurveyTestimonialViewData ->
            TestimonialCard(
                testimonial = it,
                modifier = Modifier.fillParentMaxWidth().padding(horizontal = 8.dp)
            )
        }
}
