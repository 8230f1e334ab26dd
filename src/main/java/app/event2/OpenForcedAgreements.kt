package app.event2

/** Asks for the agreements that the user must accept, leaving out those with the given codes. */
data class OpenForcedAgreements(val ignoreAgreementCodes: List<String>)
