package ah

/**
 * A suspending use case without parameters, called as a function: `interactor()`.
 */
interface SuspendInteractor<out R> {
    suspend operator fun invoke(): R
}
