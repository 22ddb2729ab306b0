/*
 * Marks the signed-in dog's puppy_basics course complete through the backend and adds its
 * certificate, then opens the profile tab under native graphics. The first test finds the
 * certificate card as a clickable Compose node with no text and invokes its click action. It then
 * checks the screen key the certificate screen received and follows Save and Share to the
 * activities they start. The second test makes the courses answer unreadable before the tab loads,
 * so the list shows its error. It then restores the data and expects retry to show the header.
 */
package app.dogo.com.dogo_android.profile.dogprofile.certificate

import androidx.compose.ui.semantics.SemanticsActions
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.profile.dogprofile.DogPreviewFragment
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import device.awaitMain
import device.backend
import device.clickText
import device.composeNodes
import device.composeTexts
import device.shown
import device.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A dog that finished a course has its certificate on the profile; tapping it opens the certificate, drawn (native graphics decode it). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CertificateFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    /** The backend holds the dog's puppy_basics course as complete, with its certificate. */
    private fun completePuppyBasicsWithCertificate(dogId: String) {
        backend("POST", "dogs/$dogId/courses", """{"courses":{"puppy_basics":"complete"}}""")
        backend("POST", "dogs/$dogId/courses/puppy_basics/certificate")
    }

    @Test
    fun theProfileListsTheCertificateAndOpensIt() {
        val dogId = device.signInWithDog()
        completePuppyBasicsWithCertificate(dogId)
        val main = device.openMainScreen()
        main.selectTab(MainScreenTab.PROFILE)
        main.shown<DogPreviewFragment>()
        val header = main.getString(R.string.certificate_list_header_title)
        assertTrue(awaitMain { header in composeTexts(main) })
        // The card has no text of its own, which tells it apart from the labelled clickable nodes;
        // first takes the earliest such node that composeNodes lists.
        composeNodes(main).first { it.config.contains(SemanticsActions.OnClick) && it.text().isEmpty() }.config[SemanticsActions.OnClick].action!!.invoke()
        val certificate = main.shown<CertificateFragment>().arguments!!.let { (it.getParcelable<CertificateScreen>("SCREEN_KEY"))!!.certificate }
        assertEquals("puppy_basics", certificate.id)
        assertTrue(certificate.pdfUrl.endsWith("certificates/$dogId/puppy_basics.pdf"))
        // The certificate's image is drawn above Save/Share (a blank one takes no height); Save opens the PDF, Share the saved image.
        assertTrue(awaitMain { composeNodes(main).first { it.text().contains(main.getString(R.string.saveCertificate), true) }.boundsInRoot.top > main.window.decorView.width / 2 })
        clickText(main, main.getString(R.string.saveCertificate))
        // Save starts an activity whose data is the PDF address; fetching it and comparing the
        // first four bytes with %PDF checks that a real PDF is served.
        assertEquals("%PDF", String(java.net.URL(shadowOf(main).nextStartedActivity.dataString).readBytes().copyOf(4)))
        clickText(main, main.getString(R.string.shareCertificate))
        var shared: android.net.Uri? = null
        // shared is read inside awaitMain because Share may start its activity only after some
        // delay, so the first polls can find none yet.
        assertTrue(awaitMain { shared = shadowOf(main).nextStartedActivity?.data; shared != null })
        assertTrue(main.cacheDir.walk().first { it.name == shared!!.lastPathSegment }.length() > 0)
    }

    @Test
    fun retryAfterAFailedLoadShowsTheCertificates() {
        val dogId = device.signInWithDog()
        completePuppyBasicsWithCertificate(dogId)
        val main = device.openMainScreen()
        // The backend answers the dog's courses unreadably while the profile tab loads, then as before.
        backend("PUT", "dogs/$dogId/courses/puppy_basics", """{"completeTimeMs":"soon"}""")
        main.selectTab(MainScreenTab.PROFILE)
        main.shown<DogPreviewFragment>()
        assertTrue(awaitMain { main.getString(R.string.certificate_list_error_message) in composeTexts(main) })
        // Posting the complete course and its certificate again replaces the unreadable
        // completeTimeMs, so the retry loads readable data.
        completePuppyBasicsWithCertificate(dogId)
        clickText(main, main.getString(R.string.retry))
        assertTrue(awaitMain { main.getString(R.string.certificate_list_header_title) in composeTexts(main) })
    }
}
