/*
 * Holds composable lambdas for picker visuals. There are two identical pairs, and in each one a
 * small spacer sits inside a lilac rounded surface; a fifth lambda draws an image with a localized
 * description. Each pair's outer lambda reads its inner lambda from the property when it runs, so
 * the two pairs can be changed separately.
 */
package app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.resources.DrawableRes
import resources.StringRes
import sizes.dimensions
import androidx.compose.foundation.shape.RoundedCornerShape

object PickerComponentsSingletons {
    /**
     * This empty box is sized from theme dimensions, so it alone sets the width and height of the
     * surface around it.
     */
    var `lambda-1`: @Composable () -> Unit = {
        Spacer(Modifier.size(width = MaterialTheme.dimensions.handleWidth, height = MaterialTheme.dimensions.spacingSmall))
    }

    /**
     * The padding is applied outside the surface, so it adds vertical space around the lilac shape
     * without enlarging it.
     */
    var `lambda-2`: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.padding(top = MaterialTheme.dimensions.spacingMedium, bottom = MaterialTheme.dimensions.spacingSmall),
            shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadius),
            color = AppColors.paleLilac,
            content = `lambda-1`,
        )
    }

    var `lambda-3`: @Composable () -> Unit = {
        Spacer(Modifier.size(width = MaterialTheme.dimensions.handleWidth, height = MaterialTheme.dimensions.spacingSmall))
    }

    /**
     * The content is read from the property each time this runs, so reassigning lambda-3 changes
     * what this surface shows on the next composition.
     */
    var `lambda-4`: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.padding(top = MaterialTheme.dimensions.spacingMedium, bottom = MaterialTheme.dimensions.spacingSmall),
            shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadius),
            color = AppColors.paleLilac,
            content = `lambda-3`,
        )
    }

    var `lambda-5`: @Composable () -> Unit = {
        Image(painter = painterResource(DrawableRes.pickerImage), contentDescription = stringResource(StringRes.pickerImageDescription))
    }
}
