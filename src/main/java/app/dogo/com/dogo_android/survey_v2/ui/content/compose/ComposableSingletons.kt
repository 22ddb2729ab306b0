package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import z.b_2

object ComposableSingletons {
    /**
     * Created once inside an object, so every use shares this single lambda instance.
     */
    val textInputComposable: @Composable () -> Unit = {
        Icon(
            imageVector = b_2.a(Icons.Default),
            contentDescription = "",
            tint = colorResource(textFieldColorRole)
        )
    }
}
