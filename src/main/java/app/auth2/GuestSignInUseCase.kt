package app.auth2

import app.agreement2.AgreementStatus
import app.auth.User2
import app.error2.UnknownFailure
import app.result.Result

/** Continues as a guest: the guest (User2.anonymous) becomes the signed-in user. */
class GuestSignInUseCase(private val userRepository: AgreementStatus) : OnePortB {
    override suspend fun invoke(): Any = try {
        userRepository.saveUser(User2.anonymous)
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Failure(UnknownFailure(e))
    }
}
