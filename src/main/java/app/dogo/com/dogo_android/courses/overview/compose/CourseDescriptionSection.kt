/*
 * Renders the description section of a course overview screen as a vertical list of cells, each
 * either a help block with tappable cards or an info block whose HTML content is shown in a web
 * view. CourseOverviewDescriptionSection walks the section's items and hands each to
 * DescriptionCell, which picks the cell by the item's type. Taps flow outward: help cards call
 * navigator methods to open the course list or an article, and links clicked in the info web view
 * go to onOpenUrl. The screen's CourseOverviewView is passed where a CourseOverviewNavigator is
 * expected, so it acts as the navigator for every cell. No state is held here.
 */
package app.dogo.com.dogo_android.courses.overview.compose

import android.util.Base64
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.DogoWebViewWrapper
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.courses.overview.CourseOverviewData
import app.dogo.com.dogo_android.courses.overview.CourseOverviewNavigator
import app.dogo.com.dogo_android.courses.overview.CourseOverviewView
import resources.R

/**
 * Stacks the items top to bottom at full width; an empty items list yields an empty column with no
 * dividers.
 */
@Composable
fun CourseOverviewDescriptionSection(
    modifier: Modifier,
    data: CourseOverviewData.DescriptionSection,
    callback: CourseOverviewView
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // With three items lastIndex is 2, so dividers follow indices 0 and 1 only, each with 24dp
        // of space above and below.
        data.items.forEachIndexed { index, item ->
            DescriptionCell(
                Modifier.fillMaxWidth(),
                item,
                callback
            )
            // Separator between items, none after the last one
            if (index != data.items.lastIndex) {
                Divider(Modifier.padding(vertical = 24.dp))
            }
        }
    }
}

/**
 * Help items get two navigator actions wrapped in lambdas, while info items get the navigator
 * itself.
 */
@Composable
private fun DescriptionCell(
    modifier: Modifier = Modifier,
    item: CourseOverviewData.DescriptionItem,
    navigator: CourseOverviewNavigator
) {
    // The same callback serves both branches: the info cell hands it the links of its web content.
    when (item) {
        is CourseOverviewData.DescriptionItem.Help -> {
            // The first lambda opens the course list; the second takes an article id and opens
            // that article.
            DescriptionHelpCell(
                modifier,
                item.articleId,
                { navigator.openCourseList() },
                { navigator.openArticle(it) }
            )
        }
        is CourseOverviewData.DescriptionItem.Info -> {
            DescriptionInfoCell(
                modifier,
                item.title,
                item.content,
                navigator
            )
        }
    }
}

/**
 * Shows a heading plus one or two cards: the first card always appears and runs onClick, the
 * second depends on articleId.
 */
@Composable
private fun DescriptionHelpCell(
    modifier: Modifier, articleId: String?, onClick: () -> Unit, callback: (String) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = stringResource(R.string.COURSE_DETAIL_BTN_LINK_TO_HELP),
            modifier = Modifier
                .padding(bottom = 16.dp),
            color = colorResource(R.color.text_title_contrast),
            style = MaterialTheme.typography.headlineMedium.withHeavierFontWeight(),
            textAlign = TextAlign.Start
        )

        HelpCard(
            title = stringResource(R.string.COURSE_DETAIL_HELP_SUB_HEADING_1),
            content = stringResource(R.string.COURSE_DETAIL_HELP_SUB_DESCR_1),
            onClick = onClick
        )

        // A null articleId hides the second card entirely; inside the branch the id is smart-cast
        // to non-null, so the click lambda always passes a String to callback.
        if (articleId != null) {
            HelpCard(
                Modifier.padding(top = 10.dp),
                title = stringResource(R.string.COURSE_DETAIL_HELP_SUB_HEADING_2),
                content = stringResource(R.string.COURSE_DETAIL_HELP_SUB_DESCR_2),
                onClick = { callback(articleId) }
            )
        }
    }
}

/**
 * Shows the title above a web view that renders the HTML content.
 */
@Composable
private fun DescriptionInfoCell(
    modifier: Modifier = Modifier,
    title: String,
    content: String,
    callback: CourseOverviewNavigator
) {
    // Content bytes come from Kotlin's default UTF-8 toByteArray, which matches charset=utf-8 in
    // the data URL, and NO_WRAP keeps the base64 text free of line breaks that would break the
    // URL.
    Column(
        modifier = modifier
    ) {
        Text(
            text = title,
            color = colorResource(R.color.text_title_contrast),
            style = MaterialTheme.typography.headlineMedium.withHeavierFontWeight(),
            textAlign = TextAlign.Start
        )

        // The content is HTML, loaded as a data URL; links inside it go to the shared callback
        // rather than being handled here.
        DogoWebViewWrapper(
            Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            url = "data:text/html;charset=utf-8;base64," +
                Base64.encodeToString(content.toByteArray(), Base64.NO_WRAP),
            onLoadFinish = {},
            onLinkClick = { callback.onOpenUrl(it) }
        )
    }
}

/**
 * The whole card is the click target, drawn with a white container, a 1dp border and 12dp corners.
 */
@Composable
private fun HelpCard(
    modifier: Modifier = Modifier, title: String, content: String, onClick: () -> Unit
) {
    Card(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.white)),
        border = BorderStroke(1.dp, colorResource(R.color.border))
    ) {
        // The 24dp start padding against 12dp at the end leaves the text inset further than the
        // trailing arrow.
        Row(
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    top = 20.dp,
                    end = 12.dp,
                    bottom = 20.dp
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all width left after the icon, so long text wraps
            // instead of pushing the arrow off the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.headlineSmall.withHeavierFontWeight(),
                    color = colorResource(R.color.text_title_contrast),
                    textAlign = TextAlign.Start
                )
                Text(
                    text = content,
                    style = MaterialTheme.typography.bodyMedium.withHeavierFontWeight(),
                    color = colorResource(R.color.text_paragraph),
                    textAlign = TextAlign.Start
                )
            }

            // A null contentDescription marks the arrow as decorative, so accessibility services
            // read only the card's text.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_forward),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
                tint = colorResource(id = R.color.icon_default)
            )
        }
    }
}
