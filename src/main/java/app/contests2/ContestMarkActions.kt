/*
 * Holds a WithdrawMarkFromContest and a ContestMarkUseCase as public properties, declared as
 * ContestMarkOperations.
 */
package app.contests2

class ContestMarkActions(
    val withdrawMarkFromContest: WithdrawMarkFromContest,
    val submitMark: ContestMarkUseCase,
) : ContestMarkOperations
