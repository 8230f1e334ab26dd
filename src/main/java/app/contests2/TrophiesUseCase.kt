package app.contests2

import arrow.core.Either
import arrow.core.computations.either
import app.error2.Failure
import failures.TrophiesScope
import app.auth.User2

class TrophiesUseCase :
    InputValidationAction<User2, Either<Failure, Unit>> {
    override suspend operator fun invoke(
        param: User2
    ): Either<Failure, Unit> =
        either {
            // Fails with TrophiesScope when displayName is empty or contains "@"; otherwise
            // succeeds with Unit.
            ensure(
                (param.displayName.isNotEmpty()
                    && !param.displayName.contains("@")),
                { TrophiesScope }
            )

            Unit
        }
}
