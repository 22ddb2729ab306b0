package app.dogo.com.dogo_android.util.extensionfunction

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.util.navigation.BaseScreenKey
import app.dogo.com.dogo_android.util.navigation.ScreenTransition
import app.dogo.com.dogo_android.view.OnlineWebViewScreen
import kotlin.reflect.KProperty

/*
 * Screen navigation inside an activity. A fragment screen is put into the activity's screen
 * container (the view with id content_frame when the layout has one, else the content view) and
 * added to the back stack under its tag; an activity screen is started with its key as
 * "SCREEN_KEY"; a dialog screen is shown under its tag.
 */

private fun FragmentActivity.screenContainerId(): Int =
    if (findViewById<View>(R.id.content_frame) != null) R.id.content_frame else android.R.id.content

/** The screen key in this fragment's arguments, or null. */
fun Fragment.screenKey(): Parcelable? {
    val arguments = arguments ?: return null
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arguments.getParcelable(BaseScreenKey.SCREEN_KEY, Parcelable::class.java)
    } else {
        @Suppress("DEPRECATION")
        arguments.getParcelable(BaseScreenKey.SCREEN_KEY)
    }
}

/** Reads the fragment's screen key from its arguments as [T]; throws when there is none. */
class FragmentArgumentDelegate<T> {
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        requireNotNull(thisRef.screenKey()) { "${thisRef.javaClass.name} has no screen key" } as T
}

/** Opens [screen]: starts its activity, shows its dialog or puts its fragment on the back stack. */
fun FragmentActivity.openScreen(
    screen: BaseScreenKey,
    transition: ScreenTransition = ScreenTransition.NO_OP,
): Fragment? {
    if (screen.activityClass != null) {
        startActivity(screen.buildIntent(this))
        return null
    }
    val manager = supportFragmentManager
    // After onSaveInstanceState a transaction would throw; the screen is not opened then.
    if (manager.isStateSaved) return null
    val fragment = screen.newFragment() ?: return null
    if (fragment is DialogFragment) {
        fragment.show(manager, screen.tag)
    } else {
        // Reordering lets a pop and the screen opened after it (replaceScreen) run as one change, without bringing
        // up the screen between them.
        manager.beginTransaction()
            .setReorderingAllowed(true)
            .setCustomAnimations(
                transition.enterAnimation,
                transition.exitAnimation,
                transition.popEnterAnimation,
                transition.popExitAnimation,
            )
            .replace(screenContainerId(), fragment, screen.tag)
            .addToBackStack(screen.tag)
            .commit()
    }
    return fragment
}

/** Callers pass a fragment's activity as it is; with no activity nothing opens. */
fun FragmentActivity?.navigateTo(screen: BaseScreenKey, transition: ScreenTransition = ScreenTransition.NO_OP) {
    this?.openScreen(screen, transition)
}

/** Opens [screen] over the current one, sliding up from the bottom. */
fun FragmentActivity.openModalScreen(screen: BaseScreenKey) {
    openScreen(screen, ScreenTransition.modal())
}

fun FragmentActivity.navigate(screen: BaseScreenKey) {
    openScreen(screen)
}

fun FragmentActivity.startScreen(screen: BaseScreenKey) {
    openScreen(screen)
}

fun FragmentActivity.showScreen(screen: BaseScreenKey): Fragment? = openScreen(screen)

fun FragmentActivity.navigateToScreen(screen: BaseScreenKey) {
    openScreen(screen)
}

/** Opens [screen] in place of the current top screen. */
fun FragmentActivity.replaceScreen(screen: BaseScreenKey) {
    val manager = supportFragmentManager
    if (manager.backStackEntryCount > 0 && !manager.isStateSaved) manager.popBackStack()
    openScreen(screen)
}

/** Opens the head of a screen chain; the others follow through their nextScreen links. */
fun FragmentActivity.openScreens(screens: List<BaseScreenKey>, transition: ScreenTransition = ScreenTransition.NO_OP) {
    screens.firstOrNull()?.let { openScreen(it, transition) }
}

/** Opens a chain in place of the screen that starts it, which has done its work (a paywall's landing, a finished session). */
fun FragmentActivity.navigateChainActivity(screens: List<BaseScreenKey>, transition: ScreenTransition = ScreenTransition.NO_OP) {
    if (!supportFragmentManager.isStateSaved) supportFragmentManager.popBackStack()
    openScreens(screens, transition)
}

/**
 * Pops the back stack to the entry named [tag] (that entry too when [inclusive]). A tag with no
 * entry but with a shown fragment (the activity's root screen) pops every entry above the root.
 * Returns whether anything was popped.
 */
fun FragmentActivity.popBackToTag(tag: String?, inclusive: Boolean = false): Boolean {
    val manager = supportFragmentManager
    if (manager.isStateSaved) return false
    val hasEntry = (0 until manager.backStackEntryCount).any { manager.getBackStackEntryAt(it).name == tag }
    return when {
        tag != null && hasEntry -> {
            manager.popBackStackImmediate(tag, if (inclusive) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0)
        }
        manager.backStackEntryCount > 0 && (tag == null || manager.findFragmentByTag(tag) != null) -> {
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        else -> false
    }
}

fun FragmentActivity.popToTag(tag: String?) {
    popBackToTag(tag)
}

fun FragmentActivity.clearBackstackToTag(tag: String?) {
    popBackToTag(tag)
}

fun FragmentActivity.returnToTag(tag: String?) {
    popBackToTag(tag)
}

fun FragmentActivity.returnToFragment(tag: String?) {
    popBackToTag(tag)
}

fun FragmentActivity.returnToTagAndOpen(tag: String?, screen: BaseScreenKey) {
    popBackToTag(tag)
    openScreen(screen)
}

/** Clears the back stack to [clearBackstackToTag], then opens [nextScreen]. */
fun FragmentActivity.navigateWithClear(
    clearBackstackToTag: String?,
    nextScreen: BaseScreenKey,
    isTagInclusive: Boolean = false,
) {
    popBackToTag(clearBackstackToTag, isTagInclusive)
    openScreen(nextScreen)
}

fun FragmentActivity.openScreenClearingBackstack(
    fragmentTag: String?,
    screen: BaseScreenKey,
    tagNameInclusive: Boolean = false,
) = navigateWithClear(fragmentTag, screen, tagNameInclusive)

fun Fragment.popBackToTag(tag: String?) {
    activity?.popBackToTag(tag)
}

fun Fragment.popToRootTag(tag: String?) {
    activity?.popBackToTag(tag)
}

/**
 * Closes this fragment: a dialog is dismissed, a back stack entry is popped, and the activity
 * finishes when the fragment is its only screen.
 */
fun Fragment.popFragment() {
    if (this is DialogFragment) {
        dismissAllowingStateLoss()
        return
    }
    val activity = activity ?: return
    val manager = activity.supportFragmentManager
    if (manager.backStackEntryCount > 0) {
        if (!manager.isStateSaved) manager.popBackStack()
    } else {
        activity.finish()
    }
}

fun Fragment.finishFragment() = popFragment()

fun Fragment.navigateBack() = popFragment()

fun Fragment.closeFragment() = popFragment()

fun Fragment.popScreen() = popFragment()

fun Fragment.goBack() = popFragment()

/** Pops this activity's top screen, or finishes the activity when none is left. */
fun FragmentActivity.popScreen() {
    val manager = supportFragmentManager
    if (manager.backStackEntryCount > 0) {
        if (!manager.isStateSaved) manager.popBackStack()
    } else {
        finish()
    }
}

/** Opens [url] in a browser; does nothing when no app handles it. */
fun Context.openUrl(url: String) {
    openUri(Uri.parse(url))
}

fun Context.openUri(uri: Uri) {
    val intent = Intent(Intent.ACTION_VIEW, uri)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        showToast(R.string.generic_error)
    }
}

fun Context.openUrlInActivity(url: String) = startActivity(OnlineWebViewScreen(url).buildIntent(this))

fun Context.openUrlInBrowser(url: String) = openUrl(url)

fun Context.openLink(url: String) = openUrl(url)

fun Fragment.openUrl(url: String) {
    context?.openUrl(url)
}

fun FragmentActivity.openAppScreen(screen: BaseScreenKey) {
    openScreen(screen)
}

/**
 * Queues the pop to [tag] as FragmentManager.popBackStack does, so that a screen a navigator opens right after it
 * (the survey's next screen) goes on top of [tag] while the calling fragment is still attached.
 */
fun FragmentActivity.popBackStackToTag(tag: String) {
    val manager = supportFragmentManager
    if (manager.isStateSaved) return
    if ((0 until manager.backStackEntryCount).any { manager.getBackStackEntryAt(it).name == tag }) {
        manager.popBackStack(tag, 0)
    } else if (manager.backStackEntryCount > 0 && manager.findFragmentByTag(tag) != null) {
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}

/** Dismisses the dialog shown under [tag], if there is one. */
fun FragmentActivity.dismissDialog(tag: String) {
    (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
}

fun Fragment.popBackStack() = popFragment()

fun popBackStack(activity: FragmentActivity, tag: String?) {
    activity.popBackToTag(tag)
}
