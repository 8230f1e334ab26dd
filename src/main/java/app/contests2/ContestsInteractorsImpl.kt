/*
 * Contest use cases are bundled into one data class that implements ContestsInteractors, so
 * callers can reach every contest operation through a single object. Each interactor arrives
 * through the constructor and is held unchanged, and the class adds no logic of its own.
 * Properties marked override fulfil members of ContestsInteractors, while the unmarked ones are
 * extra public properties that are reachable only through this concrete type.
 */
package app.contests2

import units.GetUserPreferredUnits

/**
 * Being a data class, equals, hashCode, toString and copy are generated over all constructor
 * properties, so two bundles are equal only when every interactor compares equal.
 */
internal data class ContestsInteractorsImpl(
    override val initializeDefaultContests: InitializeDefaultContests,
    val getAllContests: GetAllContests,
    override val getActiveContests: GetActiveContests,
    override val getPublishedContests: GetPublishedContests,
    override val observeContests: ObserveContests,
    override val getContest: GetContest,
    override val getContestCountries: GetContestCountries,
    val getContestCountryCategory: GetContestCountryCategory,
    val getContestCountry: GetContestCountry,
    val getContestCountryCategories: GetContestCountryCategories,
    override val getContestPeriods: GetContestPeriods,
    val getContestPeriod: GetContestPeriod,
    override val getContestAgreement: GetContestAgreement,
    override val refreshContests: RefreshContests,
    override val refreshContestsAgreements: RefreshContestsAgreements,
    val getContestLeaderboard: GetContestLeaderboard,
    override val getContestMark: GetContestMark,
    val getContestFeed: GetContestFeed,
    override val fetchUnreadContestCountryFeedCount: FetchUnreadContestCountryFeedCount,
    override val getUnreadContestCountryFeedCount: GetUnreadContestCountryFeedCount,
    override val logContestCountryMarksView: LogContestCountryMarksView,
    val getLeaderboards: GetLeaderboards,
    val getTrophies: GetTrophies,
    override val getUserPreferredUnits: GetUserPreferredUnits,
    override val isMarkShared: IsMarkShared,
    override val submitMark: SubmitMark,
    override val submitMarks: SubmitMarks,
    override val withdrawMark: WithdrawMark,
    val withdrawFromAllContests: WithdrawFromAllContests,
    override val getRegisteredUserMarks: GetRegisteredUserMarks,
    override val getMarkContests: GetMarkContests,
    override val fetchRegisteredUserMarks: FetchRegisteredUserMarks,
    val replaceContestMark: ReplaceContestMark,
    val checkMarkWithdrawTimeValidity: CheckMarkWithdrawTimeValidity,
    override val getContestAgreements: GetContestAgreements,
    override val removeContestAgreements: RemoveContestAgreements,
    override val toggleThumbUp: ToggleThumbUp,
) : ContestsInteractors
