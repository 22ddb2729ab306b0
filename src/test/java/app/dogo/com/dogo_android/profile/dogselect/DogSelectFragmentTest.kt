package app.dogo.com.dogo_android.profile.dogselect

import android.view.View
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import app.dogo.databinding.DogSelectBinding
import bindings.CellDogSelectRowBinding
import app.dogo.externalmodel.model.RemoteDogModel
import app.dogo.externalmodel.model.requests.DogCreateRequest
import device.awaitMain
import device.clickText
import device.composeTexts
import device.profile
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** A user with two dogs opens the dog select from the home tab's dog name and switches to the other dog, which every tab then shows. */
@RunWith(RobolectricTestRunner::class)
class DogSelectFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun theDogSelectListsTheDogsAndSwitchesTheCurrentOne() {
        val rex = device.signInWithDog(dogName = "Rex")
        val bella = runBlocking {
            get<api.ApiService>(api.ApiService::class.java).createDog(DogCreateRequest(RemoteDogModel(name = "Bella", gender = "female"))).dog.id
        }
        val main = device.openMainScreen()
        val users = get<UserRepository>(UserRepository::class.java)
        fun current() = runBlocking { users.getCurrentDogId() }
        // The home tab's toolbar shows the current dog's name; a tap on it opens the dog select.
        clickText(main, if (current() == rex) "Rex" else "Bella")
        var select: DogSelectFragment? = null
        assertTrue(awaitMain { select = main.supportFragmentManager.fragments.filterIsInstance<DogSelectFragment>().singleOrNull(); select?.view != null })
        val list = DataBindingUtil.getBinding<DogSelectBinding>(select!!.requireView())!!.dogList
        assertTrue(awaitMain { (list.adapter?.itemCount ?: 0) == 2 })
        // The dialog is wide enough to read and its list tall enough for both rows.
        assertTrue(awaitMain { list.childCount == 2 } && device.wideEnough(select!!.requireDialog()))
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val names = (0 until list.adapter!!.itemCount).map { DataBindingUtil.getBinding<CellDogSelectRowBinding>(list.findViewHolderForAdapterPosition(it)!!.itemView)!!.profileName.text.toString() }
        assertEquals(setOf("Rex", "Bella"), names.toSet())
        val other = if (current() == rex) "Bella" else "Rex"
        list.findViewHolderForAdapterPosition(names.indexOf(other))!!.itemView.performClick()
        assertTrue(awaitMain { current() == if (other == "Bella") bella else rex })
        assertTrue(awaitMain { main.supportFragmentManager.fragments.none { it is DogSelectFragment } })
        // The home header, the profile tab and the app started again from the launcher show the picked dog.
        val previous = names.single { it != other }
        assertTrue(composeTexts(main).toString(), awaitMain { composeTexts(main).let { other in it && previous !in it } })
        main.selectTab(MainScreenTab.PROFILE)
        val profile = main.profile()
        assertTrue(profile.dogSummary.text.toString(), awaitMain { profile.dogSummary.text.startsWith(other) })
        val again = device.openMainScreen()
        assertTrue(composeTexts(again).toString(), awaitMain { composeTexts(again).let { other in it && previous !in it } })
    }
}
