package localization

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The app's string resource [id] in the current locale. */
@Composable
fun localizedString(@StringRes id: Int): String = stringResource(id)
