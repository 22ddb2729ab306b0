/*
 * Animates a Button extension to full opacity over 210 ms on request.
 */
package app.dogo.com.dogo_android.quizv2.quiz

import android.widget.Button

object QuizButtonAnimations {

    @JvmStatic
    fun Button.fadeInQuizButton(shouldFadeInQuizButton: Boolean?) {
        // Null and false both skip the animation, leaving alpha unchanged.
        if (shouldFadeInQuizButton == true) {
            this.animate().alpha(1f).setDuration(210L).start()
        }
    }
}
