/*
 * Renders a paged article as a horizontal pager with a footer below it, and shows a centred
 * spinner while an article loads. One pager state drives both parts: the pager draws the page at
 * each index, each change of the current page is reported to the listener, the footer's next and
 * previous buttons animate the pager by one page, and its finish button stays disabled while the
 * view model reports that it is finishing.
 */
package app.dogo.com.dogo_android.library.articles.details.paged.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.library.articles.details.ArticleDetailsListener
import app.dogo.com.dogo_android.library.articles.details.ArticleMediaModels
import app.dogo.com.dogo_android.repository.domain.Article
import kotlinx.coroutines.launch

/**
 * A paged article: one page at a time, swiped or stepped through with the footer's buttons; the
 * last page's finish button ends the reading.
 */
@Composable
fun ArticlePagedContent(
    pages: List<ArticleMediaModels.Page>,
    viewModel: ArticleMediaModels,
    listener: ArticleDetailsListener,
) {
    // The page count is read through a lambda, so a new pages list changes the count without
    // creating a new state.
    val pagerState = rememberPagerState(pageCount = { pages.size })
    val coroutineScope = rememberCoroutineScope()
    // While this is true, the footer's finish button is disabled.
    val isFinishing by viewModel.isFinishing.collectAsState()

    // Each page shown counts towards the read progress.
    LaunchedEffect(pagerState.currentPage) {
        // Keyed on the current page, this runs once for page 0 on first composition and again on
        // every change, so going back to an earlier page reports it again.
        listener.onPageChanged(pagerState.currentPage)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives the pager all the height the footer leaves free.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
        ) { index ->
            ArticlePage(
                item = pages[index].item,
                media = pages[index].media,
                callback = listener,
                modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp),
                isCurrentPage = pagerState.currentPage == index,
            )
        }
        // The scroll calls suspend, so they are launched in the composition's scope, which is
        // cancelled when this content leaves composition.
        ArticlePageFooter(
            pager = pagerState,
            finishEnabled = !isFinishing,
            onNextClick = { coroutineScope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } },
            onPreviousClick = { coroutineScope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) } },
            onFinishClick = { listener.onFinishClick() },
        )
    }
}

/**
 * Shown while the article loads, for either kind of article.
 */
@Composable
fun ArticleDetailsLoading(detailsType: Article.DetailsType) {
    // The tag is "article_loading_" plus the lowercased enum name, so each details type has its
    // own tag for UI tests.
    Box(
        modifier = Modifier.fillMaxSize().testTag("article_loading_" + detailsType.name.lowercase()),
        contentAlignment = Alignment.Center,
    ) {
        // The spinner is 15% of the available width.
        CircularProgressIndicator(modifier = Modifier.fillMaxWidth(0.15f))
    }
}
