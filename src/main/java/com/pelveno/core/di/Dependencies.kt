/*
 * Lists the platform-level services the dependency graph pulls from its host: session handling,
 * networking, preferences, config, database, files and activity tracking. ApplicationComponent
 * implements it with lazy properties.
 */
package com.pelveno.core.di

import com.pelveno.core.data.local.config.RestConfig
import com.pelveno.core.data.local.file.FileStorage
import com.pelveno.core.data.local.sharedpref.SharedPrefs
import com.pelveno.core.data.remote.api.RestClient
import com.pelveno.core.data.repository.ConfigRepository
import com.pelveno.core.lifecycle.ActivityHelper
import com.pelveno.core.lifecycle.SessionHandler

interface Dependencies {
    val lifecycleEvents: SessionHandler
    val apiClient: RestClient
    val sharedPrefs: SharedPrefs
    val repository: ConfigRepository
    /**
     * ApplicationComponent overrides this with its ConfigStorage instance.
     */
    val configStorage: RestConfig
    val database: DatabaseManagers
    val fileStorage: FileStorage
    val lifecycleTrackerProvider: ActivityHelper
}
