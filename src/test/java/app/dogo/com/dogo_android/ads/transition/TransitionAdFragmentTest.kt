/*
 * Opens the library tab with ads on and all content locked, then opens the first article of the
 * loaded results while recording each fragment that resumes. A lifecycle listener on the main
 * screen's fragment manager adds each resumed fragment's class to a list, in order. The final
 * assertion therefore checks both which screens appeared and in what order. After each test, the
 * two remote config keys are cleared and Koin is stopped, so the next test starts from defaults.
 */
package app.dogo.com.dogo_android.ads.transition

import app.dogo.com.dogo_android.library.LibraryContent
import app.dogo.com.dogo_android.library.LibraryViewModel
import app.dogo.com.dogo_android.library.articles.details.ArticleDetailsFragment
import app.dogo.com.dogo_android.library.openLibraryTab
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import device.awaitMain
import device.heldViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource

/** With ads on and content locked, a free user's article opens behind the transition ad; the ad service has no ad, so the article follows locked. */
@RunWith(RobolectricTestRunner::class)
class TransitionAdFragmentTest {
    @After
    fun stop() {
        // Removing the keys is not enough by itself: fetch(0) and activate() make the cleared
        // server values the ones the app reads.
        FirebaseRemoteConfig.getInstance().apply { serverValues.keys.removeAll(setOf("android_config_admob_enabled", "android_config_subscription_content_locked")); fetch(0); activate() }
        org.koin.core.context.stopKoin()
    }

    @Test
    fun aLockedArticleOpensBehindTheTransitionAd() {
        device.remoteConfig("android_config_admob_enabled" to "true", "android_config_subscription_content_locked" to "all_locked")
        LibraryContent.seed()
        val main = device.openMainScreen()
        val library = main.openLibraryTab()
        val results = library.heldViewModel<LibraryViewModel>().results
        // Waiting for either outcome lets a failed load end the wait at once; the cast on the next
        // line then fails on a LoadFailure.
        awaitMain { results.value is Resource.Completed || results.value is Resource.LoadFailure }
        val article = (results.value as Resource.Completed).data.articleSection.articles.first()
        assertTrue(article.premiumLocked)
        val opened = mutableListOf<Class<*>>()
        // Registered before the article opens, so nothing resumed earlier is counted; true makes
        // it recursive, so child fragments are recorded too.
        main.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) { opened += f.javaClass }
        }, true)

        library.openArticle(article)
        // The recorded classes are the failure message, so a timeout shows which screens did
        // resume.
        assertTrue(opened.toString(), awaitMain(20) { main.supportFragmentManager.fragments.any { it is ArticleDetailsFragment } })
        // The lists must be equal, so any extra fragment, or the article resuming before the ad,
        // fails.
        assertEquals(listOf(TransitionAdFragment::class.java, ArticleDetailsFragment::class.java), opened)
    }
}
