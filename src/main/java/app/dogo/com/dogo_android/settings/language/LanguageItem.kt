package app.dogo.com.dogo_android.settings.language

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.local.ReminderRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.PreferenceService
import java.net.ConnectException
import kotlinx.coroutines.launch
import locale.LanguageRepository
import resource.Resource

/** Koin and the factories name the language dialog's view model so. */
typealias LanguageViewModel = LanguageItem

/**
 * View model of the language dialog: the languages offered, the one in use, and the change of
 * language (stored, sent to the user's profile, reminders rebuilt in the new language).
 */
class LanguageItem(
    private val autoStartInstall: Boolean,
    private val preferenceService: PreferenceService,
    private val languageRepository: LanguageRepository,
    private val networkChecker: ConnectivityNetworkChecker,
    private val userRepository: UserRepository,
    private val reminderRepository: ReminderRepository,
) : ViewModel() {

    val languages: List<String> = languageRepository.getSupportedLanguages()

    var selectedLanguage: String? = preferenceService.getLanguage()
        private set

    val result = MutableLiveData<Resource<NavigationResult>>()

    private val errors = MutableLiveData<Throwable>()
    val onErrorEvent: LiveData<Throwable> = errors

    val navigator = ResultNavigator()

    init {
        // Opened to finish a language download: the stored language is applied straight away.
        if (autoStartInstall) selectedLanguage?.let(::applyLanguage)
    }

    fun selectLanguage(language: String) {
        if (language == preferenceService.getLanguage()) {
            result.value = Resource.Completed(DismissResult)
            return
        }
        selectedLanguage = language
        applyLanguage(language)
    }

    private fun applyLanguage(language: String) {
        if (!networkChecker.isOnline()) {
            errors.value = ConnectException()
            return
        }
        result.value = Resource.Loading
        viewModelScope.launch {
            try {
                languageRepository.setLanguage(language)
                userRepository.updateLanguage(language)
                reminderRepository.clearCache()
                result.value = Resource.Completed(SelectedResult(language))
            } catch (e: Exception) {
                errors.value = e
            }
        }
    }

    fun close() {
        result.value = Resource.Completed(DismissResult)
    }

    /** Ends the loading state after an error or a finished result. */
    fun hideLoading() {
        if (result.value is Resource.Loading) result.value = null
    }

    /**
     * Hands the chosen language to the screens of the host activity as an activity result under
     * the opener's request code.
     */
    class ResultNavigator {
        fun setResult(language: String, activity: FragmentActivity, requestCode: Int) {
            val data = Intent().putExtra(EXTRA_LANGUAGE, language)
            activity.supportFragmentManager.fragments.forEach {
                it.onActivityResult(requestCode, Activity.RESULT_OK, data)
            }
        }
    }

    companion object {
        const val EXTRA_LANGUAGE = "language"
    }
}
