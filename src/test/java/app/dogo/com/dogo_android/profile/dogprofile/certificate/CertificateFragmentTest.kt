package app.dogo.com.dogo_android.profile.dogprofile.certificate

import androidx.compose.ui.semantics.SemanticsActions
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.profile.dogprofile.DogPreviewFragment
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import device.awaitMain
import device.backend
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

/** A dog that finished a course has its certificate on the profile; tapping it opens the certificate. */
@RunWith(RobolectricTestRunner::class)
class CertificateFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun theProfileListsTheCertificateAndOpensIt() {
        val dogId = device.signInWithDog()
        backend("POST", "dogs/$dogId/courses", """{"courses":{"puppy_basics":"complete"}}""")
        backend("POST", "dogs/$dogId/courses/puppy_basics/certificate")
        val main = device.openMainScreen()
        main.selectTab(MainScreenTab.PROFILE)
        main.shown<DogPreviewFragment>()
        val header = main.getString(R.string.certificate_list_header_title)
        assertTrue(awaitMain { header in composeTexts(main) })
        composeNodes(main).first { it.config.contains(SemanticsActions.OnClick) && it.text().isEmpty() }.config[SemanticsActions.OnClick].action!!.invoke()
        val certificate = main.shown<CertificateFragment>().arguments!!.let { (it.getParcelable<CertificateScreen>("SCREEN_KEY"))!!.certificate }
        assertEquals("puppy_basics", certificate.id)
        assertTrue(certificate.pdfUrl.endsWith("certificates/$dogId/puppy_basics.pdf"))
    }
}
