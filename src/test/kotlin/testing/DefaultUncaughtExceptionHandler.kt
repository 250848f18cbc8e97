package testing

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Android always has a default uncaught-exception handler (the runtime's); the JVM that hosts Robolectric
 * has none, and Crashlytics' handler ends the process when it finds none. This one prints the exception,
 * as the JVM does without a handler. Surefire installs it (pom.xml, listener).
 */
class DefaultUncaughtExceptionHandler : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.print("Exception in thread \"${thread.name}\" ")
            e.printStackTrace()
        }
    }
}
