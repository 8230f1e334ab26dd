package app.auth2

import app.agreement2.AgreementStatus
import app.auth.User2
import app.result.Result

/**
 * The signed-in user as stored on this phone.
 */
class GetUserUseCase(private val userRepository: AgreementStatus) : DataSink {
    override suspend fun invoke(): Result<User2> = Result.resultOf { userRepository.result }
}
