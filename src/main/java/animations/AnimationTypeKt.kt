/*
 * Picks the start animation variant: StartEn when isEnglish is true, otherwise Start.
 */
package animations

fun selectStartAnimation(isEnglish: Boolean): AnimationType {
    return if (isEnglish) AnimationType.StartEn else AnimationType.Start
}
