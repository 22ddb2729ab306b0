/*
 * Builds the tracking dashboard as a lazy column whose cards follow the dashboard's own card
 * order. It mixes data-bound XML layouts hosted in AndroidView with a Compose reminders section.
 * TrackingDashboardContent sets up the column with theme spacing and hands the list scope to
 * buildDashboardItems, which emits one item per card type. Each AndroidView inflates its binding
 * once in its factory and pushes the current dashboard values in its update block, so new data
 * reaches existing views when the list recomposes. The tracker card also keeps a LogTrackerState
 * holder, stored in its ComposeView's tag, that feeds the Compose card nested inside the XML
 * layout.
 */
package dashboard.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui.TrackingDashboardAction
import app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui.TrackingDashboardListener
import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem
import app.dogo.com.dogo_android.util.extensionfunction.LogTrackerCard
import app.dogo.com.dogo_android.util.extensionfunction.LogTrackerState
import app.dogo.databinding.LoadingButtonsBinding
import app.dogo.databinding.LayoutDashboardCombinedRendatiaProgramCardBinding
import app.dogo.databinding.TrackingCardBinding
import app.dogo.resources.ResourceIds2
import theme.getDimensions
import cards.TrackingCardListener
import dashboard.TrackingDashboard
import g3.RendatiaTrackerListener

/**
 * Adds the list items for one dashboard snapshot; every value shown comes from the dashboard
 * argument at the time the list content runs again.
 */
private fun LazyListScope.buildDashboardItems(
    dashboard: TrackingDashboard?,
    cardTitle: String?,
    rendatiaTrackerListener: RendatiaTrackerListener?,
    weightCallback: TrackingDashboardListener,
    shouldShowUnlockHelpline: Boolean,
    onEvent: (TrackingDashboardAction) -> Unit,
) {
    // A null dashboard adds no items, so the column shows only its bottom content padding.
    if (dashboard == null) return

    // State read by the embedded ComposeView; refreshed from the AndroidView update block
    val trackerState = LogTrackerState(
        mutableStateOf(dashboard.rendatiaTrackerCardItem),
        mutableStateOf(cardTitle),
        mutableStateOf(rendatiaTrackerListener),
    )

    // The order of cardsOrder is the on-screen order, and a card type listed twice produces two
    // separate items.
    dashboard.cardsOrder.forEach { cardType ->
        when (cardType) {
            TrackingDashboard.CardType.TRACKER -> {
                item {
                    // The factory runs only when the view is first created, so the ComposeView
                    // content is set once and then reads the holder's mutable states; changing
                    // those states later recomposes the inner card without calling setContent
                    // again.
                    AndroidView(
                        factory = { context ->
                            LayoutDashboardCombinedRendatiaProgramCardBinding.inflate(LayoutInflater.from(context)).also {
                                it.composeView.setContent {
                                    LogTrackerCard(
                                        trackerState.item.value,
                                        trackerState.title.value,
                                        trackerState.listener.value,
                                    )
                                }
                                // A fresh holder is built on every pass through this function, but
                                // the factory closure keeps the first one, so the holder is stored
                                // on the view where update can reach the one the inner card
                                // actually reads.
                                it.composeView.tag = trackerState
                            }.root
                        },
                        modifier = Modifier.fillMaxWidth(),
                        update = { view ->
                            DataBindingUtil.getBinding<LayoutDashboardCombinedRendatiaProgramCardBinding>(view)?.also {
                                // These binding setters refresh the data-bound fields of the XML
                                // part of the card each time update runs.
                                it.setItem(dashboard.rendatiaTrackerCardItem)
                                it.setViewModel(rendatiaTrackerListener)
                                it.setCardTitle(cardTitle)
                                // The more button is shown only for rendatia items.
                                it.actionButton.visibility =
                                    if (dashboard.rendatiaTrackerCardItem.type == RendatiaTrackerCardItem.Type.RENDATIA) View.VISIBLE else View.GONE
                                // It opens the recurring reminders, a card callback of the dashboard's listener.
                                it.actionButton.setOnClickListener { (rendatiaTrackerListener as? TrackingCardListener)?.onRecurringRemindersClicked() }
                                (it.composeView.tag as? LogTrackerState)?.also { prev ->
                                    prev.item.value = dashboard.rendatiaTrackerCardItem
                                    // Writing into the tagged holder is what carries new title,
                                    // item and listener values into the nested Compose card;
                                    // without it, that card would keep the values from when the
                                    // view was created.
                                    prev.title.value = cardTitle
                                    prev.listener.value = rendatiaTrackerListener
                                }
                            }
                        },
                    )
                }
            }

            // The factory only inflates the layout; the weight item and callback are set in
            // update, so they follow every change to the dashboard.
            TrackingDashboard.CardType.WEIGHT -> {
                item {
                    AndroidView(
                        factory = { context ->
                            TrackingCardBinding.inflate(
                                LayoutInflater.from(context),
                            ).root
                        },
                        modifier = Modifier.fillMaxWidth(),
                        update = { view ->
                            DataBindingUtil.getBinding<TrackingCardBinding>(view)?.also {
                                it.setHealthItem(dashboard.weightCardItem)
                                it.setTrackingItem(weightCallback)
                            }
                        },
                    )
                }
            }

            // Reminders are drawn directly in Compose, and their actions go out through onEvent
            // rather than through a binding listener.
            TrackingDashboard.CardType.REMINDERS -> {
                item {
                    RemindersSection(
                        reminders = dashboard.reminderCardItem.reminderItems,
                        hasAction = dashboard.reminderCardItem.shouldShowAllEvents,
                        onEvent = onEvent,
                    )
                }
            }

            TrackingDashboard.CardType.AD_BANNER -> {
                item {
                    // onRelease empties the placeholder when the item's view is discarded, which
                    // frees the ad view so a later placeholder can add it.
                    AndroidView(
                        factory = { context ->
                            LoadingButtonsBinding.inflate(
                                LayoutInflater.from(context),
                            ).root
                        },
                        modifier = Modifier.fillMaxWidth(),
                        onRelease = { view ->
                            DataBindingUtil.getBinding<LoadingButtonsBinding>(view)?.frameContent?.removeAllViews()
                        },
                        update = { view ->
                            DataBindingUtil.getBinding<LoadingButtonsBinding>(view)?.also {
                                // The when picks the card's state from the dashboard's banner: an
                                // Ad shows the card with its header and ad view, while NoBanner
                                // hides it.
                                when (val bannerAd = dashboard.bannerAd) {
                                    is TrackingDashboard.BannerAd.Ad -> {
                                        it.root.visibility = View.VISIBLE
                                        val context = it.root.context
                                        // getIdentifier looks up a string resource by name at run
                                        // time and returns 0 when no resource has that name.
                                        val headerId = context.resources.getIdentifier(
                                            bannerAd.headerStringKey ?: "",
                                            "string",
                                            context.packageName
                                        )
                                        // A header key that matches no string resource falls back
                                        // to the default banner title instead of failing.
                                        val header = if (headerId == 0) {
                                            context.getString(ResourceIds2.adBannerDefaultTitle)
                                        } else {
                                            context.getString(headerId)
                                        }
                                        it.titleText.text = header
                                        // Adding the ad view only when the placeholder does not
                                        // already hold it avoids stacking it again on every update.
                                        // addView also throws if the view already has a parent.
                                        if (it.frameContent.getChildAt(0) !== bannerAd.dogoAd.adView) {
                                            // Any other child is cleared first, so the placeholder
                                            // never holds more than the current ad view.
                                            it.frameContent.removeAllViews()
                                            // The ad view may still be attached to a previous placeholder
                                            (bannerAd.dogoAd.adView.parent as? ViewGroup)?.removeView(bannerAd.dogoAd.adView)
                                            it.frameContent.addView(bannerAd.dogoAd.adView)
                                        }
                                    }

                                    // A missing banner hides the whole card and also detaches any
                                    // ad view it held, so that view is not left attached here.
                                    TrackingDashboard.BannerAd.NoBanner -> {
                                        it.root.visibility = View.GONE
                                        it.frameContent.removeAllViews()
                                    }
                                }
                            }
                        },
                    )
                }
            }
        }
    }
}

/**
 * Sets up the scrolling column for the dashboard and fills it through buildDashboardItems. The
 * caller owns lazyListState, so the scroll position is kept and controlled outside this function.
 */
@Composable
fun TrackingDashboardContent(
    lazyListState: LazyListState,
    dashboard: TrackingDashboard?,
    cardTitle: String?,
    rendatiaTrackerListener: RendatiaTrackerListener?,
    weightCallback: TrackingDashboardListener,
    shouldShowUnlockHelpline: Boolean,
    onEvent: (TrackingDashboardAction) -> Unit,
) {
    // One theme spacing value is used for the side padding, the bottom content padding and the gap
    // between cards, so all three stay equal.
    val dimensions = MaterialTheme.getDimensions()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimensions.spacing),
        state = lazyListState,
        contentPadding = PaddingValues(bottom = dimensions.spacing),
        verticalArrangement = Arrangement.spacedBy(dimensions.spacing),
    ) {
        buildDashboardItems(
            dashboard = dashboard,
            cardTitle = cardTitle,
            rendatiaTrackerListener = rendatiaTrackerListener,
            weightCallback = weightCallback,
            shouldShowUnlockHelpline = shouldShowUnlockHelpline,
            onEvent = onEvent,
        )
    }
}
