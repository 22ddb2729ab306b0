/*
 * Contract for anything exposing a title and its ordered list of answers.
 */
package app.onboarding

interface Question {
    val title: String
    val answers: List<Answer>
}
