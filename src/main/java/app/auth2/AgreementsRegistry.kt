package app.auth2

/**
 * The agreements' interactors that the forced agreements follow: the stored agreements, the
 * required ones still to answer, the answer, and fetching the user's agreements again.
 */
class AgreementsRegistry(
    private val agreements: ZeroPort,
    private val forcedAgreements: AgreementsUseCase,
    private val updateStatus: AgreementUseCase,
    private val fetchUserAgreements: ThreeBinding,
) : RegistryProvider {
    override fun getAgreements() = agreements

    override fun getTasks() = forcedAgreements

    override fun getSettings() = updateStatus

    override fun getHistory() = fetchUserAgreements
}
