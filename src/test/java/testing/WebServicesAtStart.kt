package testing

import app.network2.BaseUrlSetting
import org.junit.rules.ExternalResource
import standin.web.WebServicesStandIn

/**
 * The web services stand-in (stubs/standin/web), started with BaseUrlSetting pointed at it, then
 * stopped. As a @ClassRule, for a test class whose application must find the services as it starts:
 * before the first test's application is made, until the last test ends. As a @get:Rule, for each
 * test on its own ([server] reaches the stand-in's state).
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
