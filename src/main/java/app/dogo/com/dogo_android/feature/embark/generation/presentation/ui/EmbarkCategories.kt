/*
 * Resolves a fixed list of six Embark generation category labels into localized strings for the
 * generation screen.
 */
package app.dogo.com.dogo_android.feature.embark.generation.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.StringsProvider

private val categoryResIds: List<Int> =
    listOf(
        StringsProvider.Res.embark_generation_category_attention,
        StringsProvider.Res.embark_generation_category_strong_bond,
        StringsProvider.Res.embark_generation_category_polite,
        StringsProvider.Res.embark_generation_category_good_boy,
        StringsProvider.Res.embark_generation_category_lets_play,
        StringsProvider.Res.embark_generation_category_remember_name,
    )

/**
 * Must run inside composition because stringResource reads the current configuration; labels come
 * back in list order.
 */
@Composable
internal fun categoryItems(): List<String> =
    categoryResIds.map { stringResource(it) }
