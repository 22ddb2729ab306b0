package backend

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Starts the backend stand-in once for the whole test run (surefire's listener), and points the setting at it before
 * each test, so the App that Robolectric creates for every test reaches this machine only. Each test is a fresh install
 * of the app: the remote-config server starts it with no values and the store with an unpaid customer.
 */
class BackendRunListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        BackendServer.start()
    }

    override fun testStarted(description: Description?) {
        BackendServer.baseUrl?.let { System.setProperty(BackendServer.BASE_URL_PROPERTY, it) }
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().apply { serverValues.clear(); fetch(0); activate() }
        device.resetStore()
    }
}
