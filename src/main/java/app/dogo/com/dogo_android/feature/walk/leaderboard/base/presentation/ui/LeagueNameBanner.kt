/*
 * Renders a league's label as a pill-shaped text banner, with the league's hex background and text
 * colors converted by HexColorParser and a white outline.
 */
package app.dogo.com.dogo_android.feature.walk.leaderboard.base.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.HexColorParser
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain.LeaderboardContent

/**
 * Banner showing the league name.
 *
 * @param league Display data (name, background color, text color)
 * @param modifier Optional modifier
 */
@Composable
fun LeagueNameBanner(
    league: LeaderboardContent,
    modifier: Modifier = Modifier,
) {
    // A 50 percent corner radius fully rounds both short ends; the one shape is shared by
    // background and border so the fill and the outline line up.
    val bannerShape = RoundedCornerShape(50)
    val bannerText = league.label
    val bannerStyle = MaterialTheme.typography.labelLarge.withHeavierFontWeight()
    val textColorParsed = HexColorParser.parseHexColor(league.textColor)
    // Modifier order matters here: background and border come before padding, so the 16dp by 10dp
    // padding sits inside the filled, bordered pill rather than outside it.
    Text(
        text = bannerText,
        modifier = modifier
            .background(HexColorParser.parseHexColor(league.backgroundColor), bannerShape)
            .border(2.dp, AppColors.white, bannerShape)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        color = textColorParsed,
        style = bannerStyle,
    )
}
