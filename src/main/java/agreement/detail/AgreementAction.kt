package agreement.detail

import app.error2.Failure
import eu.eldenia.features.authentication.domain.entity.Agreement

/**
 * What AgreementViewModel.dispatch takes: the detail screen's clicks and the view model's own
 * results. The Java singletons beside this file implement it; the view model calls it
 * AgreementAction and the screen DetailedAgreementAction.
 */
interface ExecutionStrategy

typealias AgreementAction = ExecutionStrategy

typealias DetailedAgreementAction = ExecutionStrategy

/** Load the agreement with this code; the screen sends it as EditFormState on entry. */
data class LoadAgreement(val id: String) : ExecutionStrategy

typealias EditFormState = LoadAgreement

/** Loading the agreement failed. */
data class NotificationData(val failure: Failure) : ExecutionStrategy

/** The agreement was loaded. */
data class Finish(val agreement: Agreement) : ExecutionStrategy

/** Submitting the status failed. */
data class Retry(val failure: Failure) : ExecutionStrategy

/** The agree button: the screen sends NoopStrategy. */
typealias Agree = NoopStrategy

/** The decline button: the screen sends DefaultStrategy. */
typealias Reject = DefaultStrategy

/** The reject confirmation dialog's confirming button: the screen sends RetryStrategy. */
typealias Cancel = RetryStrategy

/** The no-internet dialog's logout button: the screen sends CacheStrategy. */
typealias Logout = CacheStrategy

/** The status was submitted. */
object Start : ExecutionStrategy

/** Logout succeeded. */
object Add : ExecutionStrategy

/** Logout failed. */
object Remove : ExecutionStrategy
