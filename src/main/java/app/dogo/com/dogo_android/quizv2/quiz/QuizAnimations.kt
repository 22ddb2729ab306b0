/*
 * Builds the animations for a quiz answer option from its view binding. Each animation is made of
 * phases, and each phase is an AnimatorSet from createAnimatorSet that runs its animators together
 * for ANIMATION_DURATION. The phases are chained with playSequentially. A phase's start delay is
 * waited out only after the previous phase ends, so it acts as a pause between phases. Colors are
 * resolved from the binding's root context each time an animation is built. The phases cross-fade
 * the card and text colors and swap which icon is visible.
 */
package app.dogo.com.dogo_android.quizv2.quiz

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ObjectAnimator.ofFloat
import android.animation.ObjectAnimator.ofObject
import android.animation.ObjectAnimator.ofPropertyValuesHolder
import android.animation.PropertyValuesHolder.ofFloat
import android.animation.PropertyValuesHolder.ofObject
import android.view.View
import androidx.core.content.ContextCompat
import databinding.QuizOptionBinding
import app.resources.AppColors

/**
 * Runs in two phases: the card fades from the correct color to the default and firstIcon replaces
 * imageView, then the card moves to the incorrect color and secondIcon replaces firstIcon. With a
 * 210 ms duration and a 210 ms pause before the second phase, the whole animation takes 630 ms.
 */
fun QuizOptionBinding.createSelectAnimation(): AnimatorSet {
    val context = root.context
    val colorQuestionBackgroundDefault = ContextCompat.getColor(context, AppColors.questionBackgroundDefault)
    val colorQuestionBackgroundInteracted = ContextCompat.getColor(context, AppColors.questionBackgroundInteracted)
    val colorQuestionBackgroundCorrect = ContextCompat.getColor(context, AppColors.questionBackgroundCorrect)
    val colorQuestionBackgroundInCorrect = ContextCompat.getColor(context, AppColors.questionBackgroundIncorrect)
    val animatorSetFirst = createAnimatorSet(
        listOf(
            ofObject(cardView, "cardBackgroundColor", ArgbEvaluator(), colorQuestionBackgroundCorrect, colorQuestionBackgroundDefault),
            ofObject(textView, "textColor", ArgbEvaluator(), colorQuestionBackgroundDefault, colorQuestionBackgroundInteracted),
            ofFloat(imageView, View.ALPHA, 1f, 0f),
            ofFloat(firstIcon, View.ALPHA, 0f, 1f)
        ),
        ANIMATION_DURATION
    )

    // The delay argument makes the second phase start 210 ms after the first one ends.
    val animatorSetSecond = createAnimatorSet(
        listOf(
            ofObject(cardView, "cardBackgroundColor", ArgbEvaluator(), colorQuestionBackgroundDefault, colorQuestionBackgroundInCorrect),
            ofObject(textView, "textColor", ArgbEvaluator(), colorQuestionBackgroundInteracted, colorQuestionBackgroundDefault),
            ofFloat(firstIcon, View.ALPHA, 1f, 0f),
            ofFloat(secondIcon, View.ALPHA, 0f, 1f)
        ),
        ANIMATION_DURATION,
        ANIMATION_DURATION
    )

    return AnimatorSet().apply {
        playSequentially(animatorSetFirst, animatorSetSecond)
    }
}

/**
 * Runs in three phases. It ends with the card back on the correct color at normal scale and
 * imageView visible again. Each later phase waits 210 ms first, so the total is 210 + 420 + 420 =
 * 1050 ms.
 */
fun QuizOptionBinding.createPulseAnimation(): AnimatorSet {
    val context = root.context
    val colorQuestionBackgroundDefault = ContextCompat.getColor(context, AppColors.questionBackgroundDefault)
    val colorQuestionBackgroundCorrect = ContextCompat.getColor(context, AppColors.questionBackgroundCorrect)
    val colorQuestionBackgroundNeutral = ContextCompat.getColor(context, AppColors.questionBackgroundNeutral)
    val colorQuestionBackgroundInteracted = ContextCompat.getColor(context, AppColors.questionBackgroundInteracted)

    val animatorSetFirst = createAnimatorSet(
        listOf(
            ofObject(cardView, "cardBackgroundColor", ArgbEvaluator(), colorQuestionBackgroundCorrect, colorQuestionBackgroundDefault),
            ofObject(textView, "textColor", ArgbEvaluator(), colorQuestionBackgroundDefault, colorQuestionBackgroundInteracted),
            ofFloat(imageView, View.ALPHA, 1f, 0f),
            ofFloat(firstIcon, View.ALPHA, 0f, 1f)
        ),
        ANIMATION_DURATION
    )

    val animatorSetSecond = createAnimatorSet(
        listOf(
            ofPropertyValuesHolder(
                cardView,
                ofObject("cardBackgroundColor", ArgbEvaluator(), colorQuestionBackgroundDefault, colorQuestionBackgroundNeutral),
                ofFloat(View.SCALE_Y, 1f, 1.05f),
                ofFloat(View.SCALE_X, 1f, 1.05f)
            ),
            ofObject(textView, "textColor", ArgbEvaluator(), colorQuestionBackgroundInteracted, colorQuestionBackgroundDefault),
            ofFloat(firstIcon, View.ALPHA, 1f, 0f),
            ofFloat(thirdIcon, View.ALPHA, 0f, 1f)
        ),
        ANIMATION_DURATION,
        ANIMATION_DURATION
    )

    // Reverses the growth from the second phase back to 1.0, sets the correct color, shows
    // imageView and hides thirdIcon.
    val animatorSetThird = createAnimatorSet(
        listOf(
            ofPropertyValuesHolder(
                cardView,
                ofObject("cardBackgroundColor", ArgbEvaluator(), colorQuestionBackgroundNeutral, colorQuestionBackgroundCorrect),
                ofFloat(View.SCALE_Y, 1.05f, 1f),
                ofFloat(View.SCALE_X, 1.05f, 1f)
            ),
            ofFloat(imageView, View.ALPHA, 0f, 1f),
            ofFloat(thirdIcon, View.ALPHA, 1f, 0f)
        ),
        ANIMATION_DURATION,
        ANIMATION_DURATION
    )

    return AnimatorSet().apply {
        playSequentially(animatorSetFirst, animatorSetSecond, animatorSetThird)
    }
}

/**
 * Dims the whole option to 30% opacity in one 210 ms phase. The caller's delay is used as the
 * start delay.
 */
fun QuizOptionBinding.createFadeAnimation(delay: Long): AnimatorSet {
    return createAnimatorSet(
        listOf(
            ofFloat(root, View.ALPHA, 1f, 0.3f)
        ),
        ANIMATION_DURATION,
        delay
    )
}

/**
 * Used both as the length of every phase and as the pause before each later phase in the chained
 * animations.
 */
private const val ANIMATION_DURATION = 210L

/**
 * Returns one AnimatorSet that plays the given animators side by side. The default delay of 0
 * makes the set start as soon as it is started or reached in a sequence.
 */
private fun createAnimatorSet(
    objectAnimators: List<ObjectAnimator>,
    transitionDuration: Long,
    transitionDelay: Long = 0L
): AnimatorSet {
    return AnimatorSet().also {
        it.playTogether(objectAnimators)
        // A duration set on an AnimatorSet is applied to every child animator, so each animator in
        // the list runs for exactly this long.
        it.duration = transitionDuration
        it.startDelay = transitionDelay
    }
}
