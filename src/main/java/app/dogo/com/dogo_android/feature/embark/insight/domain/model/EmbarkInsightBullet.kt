/*
 * Parcelable pair of one bullet's text and the icon it shows, built by the section mapper.
 */
package app.dogo.com.dogo_android.feature.embark.insight.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmbarkInsightBullet(
    val text: String,
    val icon: InsightIcon,
) : Parcelable
