/*
 * Holds five composable lambdas as object properties, so each is built once when the object
 * initializes and can be passed as slot content. Two of them draw a rounded Surface in the
 * indicator color, each with one of the spacer lambdas as its content. The last draws the picker
 * icon. Sizes, padding and corner radius are read from MaterialTheme.dimens at composition time,
 * so they follow the current theme.
 */
package app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.DogoColors
import resources.R
import theme.dimens

/** Shared composable lambdas used by the picker components. */
object PickerComponentSingletons {
  /**
   * Width and height are read from the theme when this composes, not when the object initializes.
   */
  val lambda1: @Composable () -> Unit = {
    Spacer(
        modifier =
            Modifier.size(
                width = MaterialTheme.dimens.spacerWidth,
                height = MaterialTheme.dimens.spacerHeight))
  }

  /**
   * Uses lambda1 as its content. Object properties initialize top to bottom, so lambda1 must stay
   * declared above this one. The bottom padding reuses the spacer height.
   */
  val lambda2: @Composable () -> Unit = {
    Surface(
        modifier =
            Modifier.padding(
                top = MaterialTheme.dimens.topPadding,
                bottom = MaterialTheme.dimens.spacerHeight),
        shape = RoundedCornerShape(MaterialTheme.dimens.cornerRadius),
        color = DogoColors.indicator,
        content = lambda1)
  }

  /**
   * Has the same size as lambda1 and serves as the content of lambda4.
   */
  val lambda3: @Composable () -> Unit = {
    Spacer(
        modifier =
            Modifier.size(
                width = MaterialTheme.dimens.spacerWidth,
                height = MaterialTheme.dimens.spacerHeight))
  }

  /**
   * Has the same shape, padding and color as lambda2, but uses lambda3 as its content.
   */
  val lambda4: @Composable () -> Unit = {
    Surface(
        modifier =
            Modifier.padding(
                top = MaterialTheme.dimens.topPadding,
                bottom = MaterialTheme.dimens.spacerHeight),
        shape = RoundedCornerShape(MaterialTheme.dimens.cornerRadius),
        color = DogoColors.indicator,
        content = lambda3)
  }

  /**
   * Both the painter and the content description are resolved from resources at composition, so
   * the description follows the device locale.
   */
  val lambda5: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.picker_icon),
        contentDescription = stringResource(id = R.string.picker_icon_content_description))
  }
}
