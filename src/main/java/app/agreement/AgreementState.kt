package app.agreement

import app.error2.Failure

/**
 * The agreement states (SuccessState, FailureState, ...) extend it; as a Failure, it fits wherever
 * one is expected.
 */
abstract class AgreementState() : Failure() {

    /** The form the Java states call, super(null). */
    constructor(marker: Any?) : this()
}
