package testing

import app.network2.BaseUrlSetting
import org.junit.rules.ExternalResource
import standin.web.WebServicesStandIn

/**
 * For a test class whose application must find the app's web services as it starts: a @ClassRule
 * that starts the stand-in (stubs/standin/web) and points BaseUrlSetting at it before the first
 * test's application is made, and stops it after the last.
 */
class WebServicesAtStart : ExternalResource() {
    val server = WebServicesStandIn()

    override fun before() {
        server.start()
        System.setProperty(BaseUrlSetting.PROPERTY, server.address)
    }

    override fun after() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
        server.close()
    }
}
