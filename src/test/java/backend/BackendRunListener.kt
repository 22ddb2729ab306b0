package backend

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Starts the backend stand-in once for the whole test run (surefire's listener), and points the setting at it before
 * each test, so the App that Robolectric creates for every test reaches this machine only.
 */
class BackendRunListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        BackendServer.start()
    }

    override fun testStarted(description: Description?) {
        BackendServer.baseUrl?.let { System.setProperty(BackendServer.BASE_URL_PROPERTY, it) }
    }
}
