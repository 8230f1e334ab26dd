package ah

/**
 * A suspending use case that takes one parameter and answers with its result, called as a
 * function: `interactor(params)`.
 */
interface ParamSuspendInteractor<in P, out R> {
    suspend operator fun invoke(params: P): R
}
