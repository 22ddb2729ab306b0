/*
 * Builds the middle sections of the subscription tier screen as composables. One section is drawn
 * directly in Compose, while the others wrap XML layouts through AndroidView and inflate them in
 * its factory lambda. The testimonial pager gets its swipe callback and experience list when its
 * view is created. The trial explanation is composed only when the selected SKU offers a free
 * trial, and its update lambda binds the SKU again on each recomposition.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose

import android.view.LayoutInflater
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.compose.dogoTextStyle
import app.dogo.databinding.SectionWithButtonsBinding
import app.dogo.databinding.LayoutTrialExplanationBinding
import app.dogo.databinding.TestimonialsPagerBinding
import app.resources.LayoutIds
import app.dogo.com.dogo_android.repository.domain.CustomerExperience
import app.dogo.com.dogo_android.subscription.original.normal.UserTestimonialsCallback
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionTierViewModel

/**
 * Draws a fixed 36dp square logo, scaled to fit without cropping; the null contentDescription
 * makes accessibility services treat it as decorative.
 */
@Composable
private fun PartnerImage(painter: Painter) {
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(36.dp),
        contentScale = ContentScale.Fit,
    )
}

@Composable
fun PartnershipsSection(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The two padding calls stack, giving 24dp below the text and 24dp on each side.
        Text(
            text = stringResource(R.string.sub_partnerships_brand),
            modifier = Modifier
                .padding(bottom = 24.dp)
                .padding(horizontal = 24.dp),
            textAlign = TextAlign.Center,
            color = colorResource(id = R.color.dark_gray),
            style = dogoTextStyle(MaterialTheme.typography.bodyLarge),
        )
        // Two 36dp logos with a 44dp gap make a 116dp row, centred by the Column's horizontal
        // alignment.
        Row {
            PartnerImage(painter = painterResource(id = R.drawable.sub_partner_ask_scholar_v2))
            Spacer(modifier = Modifier.width(44.dp))
            PartnerImage(painter = painterResource(id = R.drawable.sub_partner_concerned_therapists_v2))
        }
    }
}

@Composable
fun StoreRatingSection(modifier: Modifier = Modifier) {
    // Inflating with a null parent drops the XML root's layout_* attributes, so the fillMaxWidth
    // modifier sets the width.
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = { context ->
            LayoutInflater.from(context)
                .inflate(R.layout.subscription_original_normal_tier_3rating, null)
        },
    )
}

@Composable
fun TrainersSection(modifier: Modifier = Modifier) {
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = { context ->
            LayoutInflater.from(context)
                .inflate(R.layout.subscription_original_normal_tier_3_7_trainers, null)
        },
    )
}

@Composable
fun TestimonialSection(
    modifier: Modifier = Modifier,
    experienceCardList: List<CustomerExperience>,
    swipeCallback: () -> Unit,
) {
    // The factory runs when Compose creates the view, so the callback and experience list are
    // bound at that point and there is no update lambda.
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = { context ->
            TestimonialsPagerBinding.inflate(LayoutInflater.from(context))
                .apply {
                    setCallback(object : UserTestimonialsCallback {
                        override fun onTestimonialItemSwipe() {
                            // Passes each swipe reported by the pager binding straight to the
                            // caller's lambda.
                            swipeCallback()
                        }
                    })
                    setUserExperience(SubscriptionTierViewModel.UserExperienceData(
                        true,
                        experienceCardList
                    ))
                    // Runs pending binding expressions now, so the view has its values before
                    // Compose measures it.
                    executePendingBindings()
                }
                .root
        },
    )
}

@Composable
fun AwardSection(modifier: Modifier = Modifier) {
    // The inflated section gets no data or callbacks here, only what its layout defines.
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = { context ->
            SectionWithButtonsBinding.inflate(LayoutInflater.from(context))
                .root
        },
    )
}

@Composable
fun TrialExplanationSection(
    modifier: Modifier = Modifier,
    data: SubscriptionTierScreenData,
) {
    // A SKU with freeTrialPeriodDays of 7 is kept; with 0 or less it becomes null and nothing is
    // composed.
    val selectedSku = data.selectedSku.takeIf { it.freeTrialPeriodDays > 0 }

    if (selectedSku != null) {
        AndroidView(
            factory = { context ->
                DataBindingUtil.inflate<LayoutTrialExplanationBinding>(LayoutInflater.from(context), LayoutIds.layout_trial_explanation, null, false).apply {
                    // The highlighted flag is set once at creation, while update sets only the
                    // SKU.
                    setHighlighted(true)
                    setSkuDetails(data.selectedSku)
                }.root
            },
            modifier = modifier.fillMaxWidth(),
            update = { view ->
                // Reuse the binding already attached to the view, binding it anew only when there is none
                (DataBindingUtil.getBinding<ViewDataBinding>(view) as? LayoutTrialExplanationBinding
                    ?: DataBindingUtil.bind<LayoutTrialExplanationBinding>(view)!!).apply {
                    // The update lambda runs after the factory and on later recompositions, so a
                    // newly selected trial SKU replaces the one bound in the factory.
                    setSkuDetails(selectedSku)
                }
            })
    }
}
