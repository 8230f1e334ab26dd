package app.contests2

import arrow.core.Either
import arrow.core.computations.either
import app.error2.Failure
import failures.EditProfileFailure
import app.auth.User2

class TrophiesUseCase :
    InputValidationAction<User2> {
    override suspend fun apply(
        param: User2
    ): Either<Failure, Unit> =
        either {
            // Fails with EditProfileFailure when displayName is empty or contains "@"; otherwise
            // succeeds with Unit.
            ensure(
                (param.displayName.isNotEmpty()
                    && !param.displayName.contains("@")),
                { EditProfileFailure }
            )

            Unit
        }
}
