/*
 * Stores the default notification channel through the config repository, wrapping the save in a
 * named runner step whose outcome is returned as a Result.
 */
package com.pelveno.core.internal.action.push

import com.pelveno.core.data.repository.ConfigRepository
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.coroutine.Dispatchers
import kotlinx.coroutines.withContext

class SaveDefaultNotificationChannelAction(
    private val configRepository: ConfigRepository,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
) {

    suspend operator fun invoke(channel: String): Result<Unit> {
        return runner.run("SaveDefaultNotificationChannel") {
            step("save default notification channel to local settings") {
                // The repository write is moved onto the io dispatcher, so the caller's coroutine
                // context does not have to be an io one.
                withContext(dispatchers.io) {
                    configRepository.saveDefaultNotificationChannel(channel)
                }
            }
        }
    }
}
