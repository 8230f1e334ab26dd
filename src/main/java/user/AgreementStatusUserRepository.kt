package user

import app.agreement2.AgreementStatus
import app.auth.User2

/**
 * The app's signed-in user (the application's AgreementStatus) as a UserRepository; the guest is
 * its pending user, whose account is still to be made. The members pass on to the status, since a
 * Kotlin property can't override AgreementStatus's Java getters in the same class.
 */
class AgreementStatusUserRepository(private val status: AgreementStatus) : UserRepository {
    override val result: User2
        get() = status.result

    override val isGuest: Boolean
        get() = status.isPending

    override val isAgreed: Boolean
        get() = status.isAgreed

    override fun isValid(): Boolean = status.isValid

    override fun isLoggedIn(): Boolean = status.isLoggedIn
}
