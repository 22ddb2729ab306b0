/*
 * Holds shared composable lambdas for a loading state: a spinner centered in the available width,
 * and a rounded elevated card that uses that spinner as its content. Each property is one lambda
 * instance that every call site reuses.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.dogo.resources.ColorRes

public object ComposableSingletons {
    /**
     * The ColumnScope receiver matches ElevatedCard's content slot, so the lambda can be passed in
     * as is. fillMaxWidth on the Box is what lets Center place the spinner in the middle
     * horizontally.
     */
    public val loadingIndicatorContent: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(
                color = colorResource(ColorRes.accent),
            )
        }
    }

    /**
     * The AnimatedVisibilityScope receiver gives this lambda the type of the content block that
     * AnimatedVisibility takes.
     */
    public val loadingCard: @Composable AnimatedVisibilityScope.() -> Unit = {
        ElevatedCard(
            shape = RoundedCornerShape(16.dp), colors = CardDefaults.cardColors(
                containerColor = colorResource(ColorRes.cardContainer),
                contentColor = colorResource(ColorRes.accent),
            ),
            content = loadingIndicatorContent,
        )
    }
}
