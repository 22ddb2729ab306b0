/*
 * Records a quiz answer on the server, stores the course progress the server returns, and then
 * finds the quiz again by walking the dog's course tree. The lookup runs only after that progress
 * has been saved. A quiz that cannot be found surfaces as TheoryNotFoundException.
 */
package app.dogo.com.dogo_android.quizv2.repository

import app.dogo.com.dogo_android.courses.repository.UnitLesson
import app.dogo.com.dogo_android.courses.repository.CourseRepository
import app.dogo.com.dogo_android.quizv2.theory.TheoryNotFoundException
import app.dogo.com.dogo_android.repository.local.UserRepository
import reporting.ErrorReporter

class SaveQuizAnswerInteractor(
        private val userRepository: UserRepository,
        private val quizRepository: QuizRepository,
        private val courseRepository: CourseRepository
) {
    suspend fun saveQuizAnswer(quizId: String, quizQuestionId: String): QuizItem {
        // The same dog id is used for both the server call and the local progress save.
        val dogId = userRepository.getDogId()
        val courseResponse = quizRepository.saveQuizAnswer(dogId, quizId, quizQuestionId)
        courseRepository.saveCourseProgress(dogId, courseResponse.courses)
        return getQuizItem(quizId) ?: throw TheoryNotFoundException("Quiz $quizId does not exist")
    }

    /**
     * Walks the courses, then their units, then their lessons, keeps only quiz lessons and matches
     * on quizId2. With two or more matches it reports the duplicate and still returns the first
     * one. With no match it returns null.
     */
    private suspend fun getQuizItem(quizId: String): QuizItem? {
        val courses = courseRepository.getAllCourseItems(userRepository.getDogId())
        val quizzes = courses
                .flatMap { it.units }
                .flatMap { it.lessons }
                .filterIsInstance<UnitLesson.QuizContent>()
                .map { it.quiz }
                .filter { it.quizId2 == quizId }
        if (quizzes.count() > 1)
            ErrorReporter.report("More than one Quiz Item with id $quizId")
        return quizzes.firstOrNull()
    }
}
