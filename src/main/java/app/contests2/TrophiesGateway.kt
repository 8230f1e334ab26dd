/*
 * Implements EventHandle with no body, only holding a contests repository and DataSink.
 */
package app.contests2

import app.auth2.DataSink
import app.contests.domain.ContestsRepository

internal class TrophiesGateway(
    private val contestsRepository: ContestsRepository,
    private val getUser: DataSink,
) : EventHandle
