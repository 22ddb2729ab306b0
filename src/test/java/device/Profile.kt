package device

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.profile.dogprofile.DogPreviewFragment
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import app.dogo.externalmodel.model.RemoteDogModel
import app.dogo.externalmodel.model.requests.DogCreateRequest
import com.revenuecat.purchases.Purchases

/** Creates the signed-in user's dog, set up for sharing (breed, birthday), on the backend stand-in; returns its id. */
fun createSharedDog(name: String): String {
    signedInUser = com.google.firebase.auth.FirebaseAuth.getInstance().currentUser!!.uid
    val api = org.koin.java.KoinJavaComponent.get<api.ApiService>(api.ApiService::class.java)
    return kotlinx.coroutines.runBlocking { api.createDog(DogCreateRequest(RemoteDogModel(name = name, breedId = "beagle", birthday = "2024-01-01", gender = "female"))).dog.id }
}

/** The store grants the premium entitlement (the dog parent feature needs it). */
fun payPremium() { Purchases.sharedInstance.customerInfo = premiumGrant("sku") }

/** The fragment shown in the screen container of [main] once it is a [T]. */
inline fun <reified T : Fragment> MainScreenActivity.shown(): T {
    check(awaitMain { supportFragmentManager.findFragmentById(R.id.content_frame) is T }) { "${T::class.simpleName} not shown: ${supportFragmentManager.fragments}" }
    return supportFragmentManager.findFragmentById(R.id.content_frame) as T
}

/** The profile tab's binding of [main], once the profile shows the current dog. */
fun MainScreenActivity.profile(): bindings.FragmentDogPreviewBinding {
    val profile = DataBindingUtil.getBinding<bindings.FragmentDogPreviewBinding>(shown<DogPreviewFragment>().requireView())!!
    check(awaitMain { profile.dogSummary.text.isNotEmpty() }) { "the profile shows no dog" }
    return profile
}

/** Opens the profile tab and its edit screen (a tap on the dog's picture) and returns the edit screen's binding. */
fun openProfileEdit(): Pair<MainScreenActivity, app.dogo.databinding.DogProfileEditBinding> {
    val main = openMainScreen()
    main.selectTab(MainScreenTab.PROFILE)
    main.profile().dogImage.performClick()
    val edit = main.shown<app.dogo.com.dogo_android.profile.dogprofile.edit.DogProfileEditFragment>()
    val loaded = edit.heldViewModel<app.dogo.com.dogo_android.profile.dogprofile.edit.DogProfileEditViewModel>().previewResult
    check(awaitMain { loaded.value is resource.Resource.Completed }) { "the edit screen loaded no dog: ${loaded.value}" }
    idle(100)
    return main to DataBindingUtil.getBinding(edit.requireView())!!
}
