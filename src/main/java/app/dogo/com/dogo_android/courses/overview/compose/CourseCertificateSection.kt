/*
 * Renders the certificate part of a course overview screen with Jetpack Compose.
 * CourseOverviewCertificateSection picks a layout from the section type: EmptySection draws
 * nothing, while Exam and Rendatia each choose one of three cards. The unlocked card has share and
 * save buttons, the pending card and the locked card have neither, and the choice checks
 * unlockedCertificateData first and isUnlocked second. For the Full layout type, Exam then appends
 * a TorteTroList and Rendatia appends an achievement grid. Button taps go to the
 * CourseOverviewView callback, and the shared saveCertificateStates value only switches the save
 * button's loading look.
 */
package app.dogo.com.dogo_android.courses.overview.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.PulsatingAnimationWrapper
import app.dogo.com.dogo_android.compose.SimpleAsyncImageLoader
import app.dogo.com.dogo_android.compose.SimpleYellowButton
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.courses.overview.CourseOverviewView
import app.dogo.com.dogo_android.courses.overview.CourseOverviewData
import app.dogo.com.dogo_android.courses.repository.CourseItem
import app.dogo.com.dogo_android.rendatia.calendar.achievement.AchievementItem
import res.R
import resource.Resource

/**
 * Draws the locked card from top to bottom: a centred white title, the placeholder certificate
 * image, a description, then the optional call-to-action line. Horizontal padding from offset is
 * applied to each text but not to the image, so the image spans the column's full width.
 */
@Composable
private fun LockedCertificateCardLayout(
    offset: Dp,
    title: String,
    description: String,
    descriptionCallToAction: String?
) {
    // The gradient runs from the top (fraction 0) in the transparent black gradient color down to
    // fully transparent at the bottom (fraction 1).
    Column(
        Modifier.background(brush = Brush.verticalGradient(0.0f to colorResource(R.color.transparent_black_gradient), 1.0f to Color.Transparent)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(horizontal = offset).padding(top = 40.dp),
            text = title,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.white),
            style = MaterialTheme.typography.titleLarge.withHeavierFontWeight()
        )

        // Passes false for locked, so the pulsating wrapper inside the placeholder receives
        // repeatable = false; the pending card passes true here instead.
        CertificateImagePlaceholder(Modifier.padding(top = 8.dp), false)

        Text(
            modifier = Modifier.padding(horizontal = offset).padding(top = 8.dp),
            text = description,
            color = colorResource(R.color.nonPhotoText),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium.withHeavierFontWeight()
        )

        // The call-to-action line is optional. The exam locked card supplies one, and the rendatia
        // locked card passes null so the line is omitted.
        if (descriptionCallToAction != null) {
            Text(
                modifier = Modifier.padding(horizontal = offset).padding(top = 8.dp),
                text = descriptionCallToAction,
                color = colorResource(R.color.nonPhotoText),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelSmall.withHeavierFontWeight()
            )
        }
    }
}

/**
 * Pending card, chosen by both layouts when isUnlocked is true but unlockedCertificateData is
 * null. Its title and description are fixed string resources, so callers only pass the padding.
 */
@Composable
private fun PendingCertificateCardLayout(offset: Dp) {

    Column(
        Modifier.background(brush = Brush.verticalGradient(0.0f to colorResource(R.color.transparent_black_gradient), 1.0f to Color.Transparent)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(horizontal = offset).padding(top = 40.dp),
            text = stringResource(R.string.letgrowpro_certificate_completed_previous_state),
            textAlign = TextAlign.Center,
            color = colorResource(R.color.white),
            style = MaterialTheme.typography.titleLarge.withHeavierFontWeight()
        )

        // Passes true for locked, which becomes repeatable = true on the pulsating wrapper.
        CertificateImagePlaceholder(Modifier.padding(top = 8.dp), true)

        Text(
            modifier = Modifier.padding(horizontal = offset).padding(top = 8.dp),
            text = stringResource(R.string.rendatia_certificate_description),
            color = colorResource(R.color.nonPhotoText),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium.withHeavierFontWeight()
        )
    }
}

/**
 * One achievement cell: a near-square image above a label chosen from the milestone.
 */
@Composable
private fun RendatiaAchievementCell(modifier: Modifier = Modifier, achievement: AchievementItem) {

    // Used as an expression, this when must cover every Milestone value, so adding a new milestone
    // without a label branch stops the build.
    val title = when(achievement.milestone) {
        AchievementItem.Milestone.DAY_1 -> { R.string.rendatia_training_achievement_initial_label }
        AchievementItem.Milestone.DAY_3 -> {  R.string.rendatia_training_achievement_final_3_label }
        AchievementItem.Milestone.DAY_7 -> {  R.string.rendatia_training_achievement_final_7_label }
        AchievementItem.Milestone.DAY_14 -> {  R.string.rendatia_training_achievement_final_14_label }
        AchievementItem.Milestone.DAY_24 -> {  R.string.rendatia_training_achievement_final_24_label }
        AchievementItem.Milestone.DAY_31 -> {  R.string.rendatia_training_achievement_final_31_label }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // aspectRatio(1.1f) sets width over height, so a cell 110dp wide gets an image 100dp tall.
        // A null imageUrl becomes an empty string, which is only loaded when the achievement is
        // unlocked.
        RendatiaAchievementImage(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.1f),
            label = achievement.imageUrl ?: "",
            day = achievement.milestone.days ,
            locked = achievement.isLocked
        )

        Text(
            text = stringResource(title),
            color = colorResource(R.color.nonPhotoText),
            style = MaterialTheme.typography.bodySmall.withHeavierFontWeight()
        )
    }
}

/**
 * Lays achievements out in rows of rowCount cells, with 16dp between rows. For example, 7
 * achievements with the default of 3 are chunked into rows of 3, 3 and 1. An empty list produces
 * no rows.
 */
@Composable
private fun RendatiaAchievementGrid(modifier: Modifier = Modifier, list: List<AchievementItem>, rowCount: Int = 3) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        list.chunked(rowCount).forEach {
            RendatiaAchievementGridRow(
                modifier = Modifier.fillMaxWidth(),
                list = it
            )
        }
    }
}

@Composable
private fun RendatiaAchievementGridRow(modifier: Modifier = Modifier, list: List<AchievementItem>) {

    // Every cell gets weight 1f, so the cells share the row width equally. Weight only divides
    // space among the children present, so a last row holding a single cell stretches that cell
    // across the whole width instead of a third.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start
    ) {
        list.forEach {
            RendatiaAchievementCell(
                modifier = Modifier.weight(1f),
                achievement = it
            )
        }
    }

}

/**
 * Locked achievements show a local placeholder drawable and never touch the URL. Unlocked ones
 * load label as a remote URL, and their accessibility text is formatted with the day count.
 */
@Composable
private fun RendatiaAchievementImage(modifier: Modifier = Modifier, label: String, day: Int, locked: Boolean) {
    if (locked) {
        Image(modifier = modifier, painter = painterResource(R.drawable.rendatia_achievement_placeholder), contentDescription = stringResource(R.string.accessibility_rendatia_calendar_achievement_day_image_locked))
    } else {
        SimpleAsyncImageLoader(
            modifier = modifier,
            remoteUrl = label,
            contentDescription = stringResource(R.string.accessibility_rendatia_calendar_achievement_day_image_unlocked, day)
        )
    }
}

/**
 * Rendatia variant of the section: one certificate card, then the achievement grid when the layout
 * type is Full.
 */
@Composable
private fun RendatiaCertificateLayout(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp,
    saveCertificateStates: State<Resource<*>?>,
    data: CourseOverviewData.ExamSection.Rendatia,
    callback: CourseOverviewView
) {

    Column(
        modifier = modifier
    ) {

        if (data.unlockedCertificateData != null) {
            // remember is keyed on callback and data, so both lambdas are rebuilt only when either
            // key changes. Share maps to onCertificateSelected and save maps to
            // onCertificateDismissed, each receiving the certificate shown on the card.
            val onShareCertificateClick: (CourseItem.CourseCertificateInfo) -> Unit = remember(callback, data) { { callback.onCertificateSelected(it) } }
            val onSaveOnPhoneTap: (CourseItem.CourseCertificateInfo) -> Unit = remember(callback, data) { { callback.onCertificateDismissed(it) } }
            UnlockedCertificateCardLayout(
                offset = horizontalPadding,
                title = stringResource(R.string.letgrowpro_certificate_completed_success_top_state),
                certificate = data.unlockedCertificateData,
                extraInformationRightBelow = null,
                saveCertificateStates = saveCertificateStates,
                onShareCertificateClick = onShareCertificateClick,
                onSaveOnPhoneTap = onSaveOnPhoneTap
            )
        } else if (data.isUnlocked) {
            // Reached only when no certificate data exists yet but the section reports itself
            // unlocked.
            PendingCertificateCardLayout(horizontalPadding)
        } else {
            // The locked card's title and description are the same letgrowpro strings the exam
            // layout uses for its title, but the description here is the generic certificate
            // description.
            LockedCertificateCardLayout(
                offset = horizontalPadding,
                title = stringResource(R.string.letgrowpro_certificate_locked_state),
                description = stringResource(R.string.letgrowpro_certificate_description),
                descriptionCallToAction = null
            )
        }

        // Full appends the achievement grid inset by the same horizontal padding and 24dp below
        // the card. Condense leaves the column with only the card.
        when(data.layoutType) {
            CourseOverviewData.ExamSection.LayoutType.Full -> {
                RendatiaAchievementGrid(
                    modifier = Modifier
                        .padding(horizontal = horizontalPadding)
                        .padding(top = 24.dp),
                    list = data.achievements
                )
            }
            CourseOverviewData.ExamSection.LayoutType.Condense -> {
                //no extra view elements
            }
        }


    }
}

/**
 * Unlocked card: title, certificate image, a row with share and save buttons, and optional text
 * below. Unlike the locked and pending cards, its gradient ends in the certificate gradient color
 * rather than transparent.
 */
@Composable
private fun UnlockedCertificateCardLayout(
    offset: Dp,
    title: String,
    certificate: CourseItem.CourseCertificateInfo,
    extraInformationRightBelow: String?,
    saveCertificateStates:  State<Resource<*>?>,
    onShareCertificateClick: (CourseItem.CourseCertificateInfo) -> Unit,
    onSaveOnPhoneTap: (CourseItem.CourseCertificateInfo) -> Unit
) {
    Column(
        Modifier.background(brush = Brush.verticalGradient(0.0f to colorResource(R.color.transparent_black_gradient), 1.0f to colorResource(R.color.certificate_gradient))),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(horizontal = offset).padding(top = 40.dp),
            text = title,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.white),
            style = MaterialTheme.typography.titleLarge.withHeavierFontWeight()
        )

        // The card's only remote image comes from certificateImageUrl. It is layered inside
        // CertificateImage.
        CertificateImage(modifier = Modifier.padding(top = 8.dp), imageUrl = certificate.certificateImageUrl)

        // The button row is inset by offset, sits 8dp under the image and keeps 16dp between the
        // two buttons.
        Row(
            Modifier
                .padding(horizontal = offset)
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // weight(1f) on both buttons splits the row width evenly after the 16dp gap. The click
            // hands the same certificate back to the share handler.
            SimpleYellowButton(
                Modifier.weight(1f).fillMaxWidth(),
                label = stringResource(R.string.share_certificate_button_title),
                icon = painterResource(R.drawable.ic_arrow_up_circled_black)
            ) { onShareCertificateClick(certificate) }

            // The loading look is on only while the state value is Resource.Loading. A null value
            // or any other Resource result shows the normal button.
            SimpleYellowButton(
                Modifier.weight(1f).fillMaxWidth(),
                label = stringResource(R.string.save_certificate_to_phone_button_title),
                icon = painterResource(R.drawable.ic_dl_circled_black),
                loading = saveCertificateStates.value is Resource.Loading
            ) { onSaveOnPhoneTap(certificate) }
        }

        // This text appears only when a value is given. The exam layout passes the save
        // instruction, and the rendatia layout passes null.
        extraInformationRightBelow?.let {
            Text(
                modifier = Modifier
                    .padding(horizontal = offset)
                    .padding(top = 32.dp),
                text = it,
                color = colorResource(R.color.nonPhotoText),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelSmall.withHeavierFontWeight()
            )
        }

    }
}

/**
 * Stacks three centred layers, each drawn over the previous: the full-width placeholder frame, the
 * remote certificate at 63% of the width, and a bottom overlay at 90%. In a 360dp box, the
 * certificate is about 227dp wide and the overlay 324dp. Only the remote image has a content
 * description; the two decorative layers pass null.
 */
@Composable
private fun CertificateImage(modifier: Modifier = Modifier, imageUrl: String) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
       Image(modifier = Modifier.fillMaxWidth(), painter = painterResource(R.drawable.certificate_logo_placeholder), contentDescription = null)

        SimpleAsyncImageLoader(
            modifier = Modifier.fillMaxWidth(0.63f),
            remoteUrl = imageUrl,
            contentDescription = stringResource(R.string.accessibility_certificate_title)
        )

        Image(modifier = Modifier.fillMaxWidth(0.9f), painter = painterResource(R.drawable.certificate_slider_bottom_placeholder), contentDescription = null)

    }
}

/**
 * Draws the same placeholder drawable twice: a static full-width copy and a copy on top inside the
 * pulsating wrapper. locked is passed through as repeatable, and the scale is 1.02.
 */
@Composable
private fun CertificateImagePlaceholder(modifier: Modifier = Modifier, locked: Boolean) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Image(
            modifier = Modifier.fillMaxWidth(),
            painter = painterResource(R.drawable.certificate_logo_placeholder),
            contentDescription = null
        )

        PulsatingAnimationWrapper(scale = 1.02f, repeatable = locked) {
            Image(modifier = Modifier, painter = painterResource(R.drawable.certificate_logo_placeholder), contentDescription =  null)
        }

    }
}

/**
 * Public entry point for the section. modifier, padding, save state and callback are passed
 * unchanged to whichever layout matches the section type.
 */
@Composable
fun CourseOverviewCertificateSection(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp,
    saveCertificateStates: State<Resource<*>?>,
    data: CourseOverviewData.ExamSection,
    callback: CourseOverviewView
) {

    when(data) {
        // EmptySection emits nothing at all, so the modifier is not applied and the section takes
        // no space.
        CourseOverviewData.ExamSection.EmptySection -> {}
        is CourseOverviewData.ExamSection.Exam -> { ExamCertificateLayout(modifier, horizontalPadding, saveCertificateStates, data, callback) }
        is CourseOverviewData.ExamSection.Rendatia -> { RendatiaCertificateLayout(modifier, horizontalPadding, saveCertificateStates, data, callback) }
    }

}

/**
 * Exam variant. Compared with the rendatia layout, it adds the save instruction under the unlocked
 * card and a call to action on the locked card, and shows TorteTroList instead of the achievement
 * grid.
 */
@Composable
private fun ExamCertificateLayout(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp,
    saveCertificateStates: State<Resource<*>?>,
    data: CourseOverviewData.ExamSection.Exam,
    callback: CourseOverviewView
) {

    Column(
        modifier = modifier
     ) {

        // The branches follow the same precedence as the rendatia layout: certificate data first,
        // then isUnlocked for the pending card, otherwise the locked card.
        if (data.unlockedCertificateData != null) {
            // Same keyed remember and callback mapping as the rendatia layout: share goes to
            // onCertificateSelected and save goes to onCertificateDismissed.
            val onShareCertificateClick: (CourseItem.CourseCertificateInfo) -> Unit = remember(callback, data) { { callback.onCertificateSelected(it) } }
            val onSaveOnPhoneTap: (CourseItem.CourseCertificateInfo) -> Unit = remember(callback, data) { { callback.onCertificateDismissed(it) } }
            UnlockedCertificateCardLayout(
                offset = horizontalPadding,
                title = stringResource(R.string.letgrowpro_certificate_completed_success_top_state),
                certificate = data.unlockedCertificateData,
                extraInformationRightBelow = stringResource(R.string.certificate_save_instruction),
                saveCertificateStates = saveCertificateStates,
                onShareCertificateClick = onShareCertificateClick,
                onSaveOnPhoneTap = onSaveOnPhoneTap
            )
        } else if (data.isUnlocked) {
            PendingCertificateCardLayout(horizontalPadding)
        } else {
            // The locked exam card uses its own description string and supplies a call-to-action
            // line, so all four parts of the locked card are drawn.
            LockedCertificateCardLayout(
                offset = horizontalPadding,
                title = stringResource(R.string.letgrowpro_certificate_locked_state),
                description = stringResource(R.string.certificate_locked_state_description),
                descriptionCallToAction = stringResource(R.string.certificate_locked_state_call_to_action)
            )
        }

        // Only Full adds content below the card. Condense adds nothing.
        when(data.layoutType) {
            CourseOverviewData.ExamSection.LayoutType.Full -> {
                // The exam items and the callback are handed to TorteTroList, inset horizontally
                // and placed 24dp below the card.
                TorteTroList(
                    Modifier
                        .padding(horizontal = horizontalPadding)
                        .padding(top = 24.dp),
                    data.examItems,
                    callback
                )
            }
            CourseOverviewData.ExamSection.LayoutType.Condense -> {
                //no extra view elements
            }

        }

    }
}
