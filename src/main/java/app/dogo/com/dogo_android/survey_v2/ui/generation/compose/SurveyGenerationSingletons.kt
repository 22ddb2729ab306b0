/*
 * Holds fixed composable lambdas for the survey generation screen: a toolbar, an 82dp icon, a
 * pill-shaped answer chip and a progress view. The progress lambda keeps its percent in remembered
 * state and drives it from a LaunchedEffect keyed on a constant, so the timing loop starts once
 * when it enters composition and is cancelled when it leaves. It always renders
 * SurveyGenerationScreenView with a Default state that has no dog name, no answers and an English
 * locale, so only the progress value changes between recompositions.
 */
package app.dogo.com.dogo_android.survey_v2.ui.generation.compose

import toolbar.OnboardingToolbar
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.VerticalSpacer
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes
import kotlinx.coroutines.delay

/**
 * Composable singletons for the survey generation screen.
 */
object SurveyGenerationSingletons {
    
    /**
     * Toolbar for the generation screen.
     */
    val progressIndicatorContent: @Composable () -> Unit = {
        OnboardingToolbar()
    }
    
    /**
     * Animated icon content - an 82dp image.
     */
    val animatedIconContent: @Composable (AnimatedVisibilityScope) -> Unit = {
        Image(
            modifier = Modifier.size(82.dp),
            painter = painterResource(DrawableRes.generationIcon),
            contentDescription = null,
        )
    }
    
    /**
     * Answer row content for displaying user selected answers.
     */
    val answerRowContent: @Composable (LazyItemScope, String) -> Unit = { lazyItemScope: LazyItemScope, item: String ->
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // A 50 percent corner radius rounds each end by half the chip's height, so every
            // answer shows as a pill whatever its text length.
            Surface(
                shape = androidx.compose.foundation.shape.RoundedCornerShape(percent = 50),
                color = colorResource(id = ColorRes.chipBackground),
                contentColor = colorResource(id = ColorRes.chipContent),
            ) {
                // The text's padding sets the chip size, because the Surface wraps its content.
                Text(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    text = item,
                    style = MaterialTheme.typography.bodyLarge.withHeavierFontWeight(),
                )
            }
            // Adds an 8dp gap below each chip so stacked answer rows do not touch.
            VerticalSpacer(height = 8.dp)
        }
    }
    
    /**
     * Progress content that handles progress state, LaunchedEffect, and renders the view.
     * Manages progress cycling: 0% -> 25% -> 50% -> 75% -> 100% -> wait -> reset and repeat
     */
    val progressContent: @Composable () -> Unit = {
        var progressPercent by remember { mutableIntStateOf(0) }
        
        LaunchedEffect(true) {
            // Simulate progress increasing over time
            progressPercent = 0
            // Each 2500 ms delay holds one step: 0 at start, 25 at 2.5 s, 50 at 5 s, 75 at 7.5 s,
            // and 100 at 10 s.
            delay(2500)
            progressPercent = 25
            delay(2500)
            progressPercent = 50
            delay(2500)
            progressPercent = 75
            delay(2500)
            // The loop has no exit, so it runs until the effect is cancelled; each pass takes 15
            // s, holding 100 for 5 s and each lower step for 2.5 s.
            while (true) {
                progressPercent = 100
                delay(1000)
                delay(4000)
                // Dropping back to 0 restarts the visible fill for the next cycle.
                progressPercent = 0
                delay(2500)
                progressPercent = 25
                delay(2500)
                progressPercent = 50
                delay(2500)
                progressPercent = 75
                delay(2500)
            }
        }
        
        SurveyGenerationScreenView(
            data = SurveyGenerationState.Default(
                dogName = null,
                answers = emptyList(),
                locale = java.util.Locale.ENGLISH
            ),
            progress = progressPercent
        )
    }
}
