package app.dogo.com.dogo_android.quizv2.theory

import android.view.View
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardFragment
import app.dogo.com.dogo_android.profile.dogselect.DogSelectFragment
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.databinding.DogSelectBinding
import app.dogo.databinding.QuizTheoryBinding
import app.dogo.externalmodel.model.RemoteDogModel
import app.dogo.externalmodel.model.requests.DogCreateRequest
import bindings.CellDogSelectRowBinding
import device.awaitMain
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** Data binding: a dialog's binding, its cells' and a fragment's (the quiz theory a finished quiz opens) show their bound values. */
@RunWith(RobolectricTestRunner::class)
class BoundValuesTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun aDialogItsCellsAndAFragmentShowTheirBoundValues() {
        device.signInWithDog(dogName = "Rex")
        runBlocking { get<api.ApiService>(api.ApiService::class.java).createDog(DogCreateRequest(RemoteDogModel(name = "Bella", gender = "female"))) }
        val main = device.openMainScreen()
        device.idle(2000)
        (main.supportFragmentManager.fragments.single() as CourseDashboardFragment).onDogNameClick()
        var select: DogSelectFragment? = null
        assertTrue(awaitMain { select = main.supportFragmentManager.fragments.filterIsInstance<DogSelectFragment>().singleOrNull(); select?.view != null })
        val list = DataBindingUtil.getBinding<DogSelectBinding>(select!!.requireView())!!.dogList
        assertTrue(awaitMain { list.adapter?.itemCount == 2 })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val names = (0..1).map { DataBindingUtil.getBinding<CellDogSelectRowBinding>(list.findViewHolderForAdapterPosition(it)!!.itemView)!!.profileName.text.toString() }
        assertEquals(setOf("Rex", "Bella"), names.toSet())
        select!!.dismiss()

        main.openScreen(QuizTheoryScreen("quiz_sit", 42L, "Sit quiz", null, false, "quiz"))
        var theory: TheoryFragment? = null
        assertTrue(awaitMain { theory = main.supportFragmentManager.fragments.filterIsInstance<TheoryFragment>().singleOrNull(); theory?.view != null })
        val body = DataBindingUtil.getBinding<QuizTheoryBinding>(theory!!.requireView())!!.body
        assertTrue(awaitMain { body.text.toString() == "Sit quiz" })
        assertTrue(device.overlaps(theory!!.requireView()).isEmpty())
    }
}
