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

/** Opens the profile tab and its edit screen (the profile's edit button) and returns the edit screen's binding. */
fun openProfileEdit(): Pair<MainScreenActivity, app.dogo.databinding.DogProfileEditBinding> {
    val main = openMainScreen()
    main.selectTab(MainScreenTab.PROFILE)
    main.shown<DogPreviewFragment>().onDeleteDog()
    idle(2000)
    val edit = main.shown<app.dogo.com.dogo_android.profile.dogprofile.edit.DogProfileEditFragment>()
    return main to DataBindingUtil.getBinding(edit.requireView())!!
}
