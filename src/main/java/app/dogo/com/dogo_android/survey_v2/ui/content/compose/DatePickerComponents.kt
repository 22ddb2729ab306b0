/*
 * Shows the birthday survey step as a platform date picker, inflated from XML, with an animated
 * caption below it. BirthdayDatePickerComponent validates the item and picks an error caption, an
 * age caption built by getBirthdayString, or none, then passes it to DatePickerComponent.
 * DatePickerComponent stacks the picker above AnimatedContent, which animates whenever the caption
 * value changes. Date edits leave only through onDateChanged.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.viewinterop.AndroidView
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.service.Utilities
import app.onboarding.survey.SurveyDate
import app.onboarding.survey.SurveyItem
import app.onboarding.survey.SurveyValidationResult

/**
 * Slide and fade use the same 400 ms tween, so both parts of a caption change finish together.
 */
private val offsetSpec = tween<IntOffset>(400)
private val alphaSpec = tween<Float>(400)

// New caption slides in from above while the old one slides out downwards, both fading.
private val contentTransform = ContentTransform(
    slideInVertically(offsetSpec) { -it / 2 } + fadeIn(alphaSpec),
    slideOutVertically(offsetSpec) { it / 2 } + fadeOut(alphaSpec),
    sizeTransform = SizeTransform(clip = false)
)

@Composable
fun BirthdayDatePickerComponent(
    component: SurveyItem.BirthdayDateInput,
    onDateChanged: (SurveyDate) -> Unit,
    modifier: Modifier = Modifier
) {
    val caption = getBirthdayString(component.date)
    // Invalid results show their error text in the error colour, and valid ones show the age in
    // the caption colour. Either becomes null, which hides the caption, when it has no text.
    val datePickerCaption = when (val result = component.validate()) {
        is SurveyValidationResult.InvalidResult -> {
            if (result.errorStringRes != null) {
                DatePickerCaption(stringResource(result.errorStringRes), R.color.error_text)
            } else {
                null
            }
        }
        is SurveyValidationResult.ValidResult -> {
            if (caption.length != 0) {
                DatePickerCaption(stringResource(R.string.birthday_age_caption, caption), R.color.caption_text)
            } else {
                null
            }
        }
    }
    DatePickerComponent(component, datePickerCaption, onDateChanged, modifier)
}

@Composable
private fun DatePicker(
    date: SurveyDate,
    onDateChanged: (SurveyDate) -> Unit,
    modifier: Modifier = Modifier
) {
    // The factory runs when the view is created, so it captures the date and listener at that
    // point. The platform picker counts months from zero while SurveyDate counts from one, so
    // March goes in as 2 and comes back as 3.
    AndroidView(
        factory = { context ->
            val dateView = LayoutInflater.from(context)
                .inflate(R.layout.date_picker, FrameLayout(context), false) as android.widget.DatePicker
            dateView.init(
                date.year,
                date.month - 1,
                date.day
            ) { _, year, month, dayOfMonth -> onDateChanged.invoke(SurveyDate(dayOfMonth, month + 1, year)) }
            dateView
        },
        modifier = modifier
    )
}

@Composable
fun DatePickerComponent(
    component: SurveyItem.BirthdayDateInput,
    caption: DatePickerCaption?,
    onDateChanged: (SurveyDate) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DatePicker(date = component.date, onDateChanged = onDateChanged)
        // Captions are compared by data-class equality, so an unchanged text and colour starts no
        // animation. A null caption draws nothing.
        AnimatedContent(
            targetState = caption,
            transitionSpec = { contentTransform },
            label = "time string animation"
        ) { targetCaption ->
            if (targetCaption != null) {
                Text(text = targetCaption.text, color = colorResource(targetCaption.color))
            }
        }
    }
}

/**
 * This must be composable because pluralStringResource reads resources from the composition.
 */
@Composable
private fun getBirthdayString(date: SurveyDate): String {
    val months = Utilities.monthsBetween(date.toEpochMillis(), Utilities.getCurrentTimeMillis())
    // Months are split into years and leftover months: 27 gives 2 years and 3 months joined by a
    // comma, 12 gives only years, and zero or less in both gives an empty string.
    val years = months / 12
    val remains = months % 12
    val sb = StringBuilder()
    if (years > 0) {
        sb.append(pluralStringResource(R.plurals.years, years, years))
    }
    if (years > 0 && remains > 0) {
        sb.append(", ")
    }
    if (remains > 0) {
        sb.append(pluralStringResource(R.plurals.months, remains, remains))
    }
    return sb.toString()
}
