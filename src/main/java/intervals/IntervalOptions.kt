package intervals

import java.util.concurrent.TimeUnit

/**
 * The repeat intervals a potty reminder offers: whole hours from one to six. The defaults that
 * the reminder screen picks (two to five hours from the dog's age, three hours otherwise) are
 * among them.
 */
object IntervalOptions {
    private val hours = listOf(1L, 2L, 3L, 4L, 5L, 6L)

    fun intervalsInMillis(): List<Long> = hours.map { TimeUnit.HOURS.toMillis(it) }
}
