package testing

import app.agreement.data.AuthenticationRepository
import app.auth.NativeLogin
import app.auth.NativeRegistration
import app.injection2.AccountsInjectors
import app.injection2.SubcomponentFactories
import eu.eldenia.app.SonarApplication
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/**
 * The application's component with the account screens' injectors (AccountsInjectors, then
 * [others]), the app's client carrying the user's token (as StartInjectors sets them), and a user
 * signed up and signed in on the web services stand-in that BaseUrlSetting points at.
 */
fun signedInWithAccounts(vararg others: (SubcomponentFactories) -> Unit): SubcomponentFactories {
    val app = RuntimeEnvironment.getApplication() as SonarApplication
    val component = SubcomponentFactories.newFactory().create(app) as SubcomponentFactories
    AccountsInjectors.register(component)
    others.forEach { it(component) }
    component.inject(app)
    app.okHttpClient = AccountsInjectors.authorizedClient(app)
    val users = app.userRepository as AuthenticationRepository
    runBlocking {
        users.registerWithEmail(NativeRegistration("Pia", "pike@example.com", "long-pass-1", Locale.UK, emptyList()))
        users.signInWithEmail(NativeLogin("pike@example.com", "long-pass-1"))
    }
    return component
}
