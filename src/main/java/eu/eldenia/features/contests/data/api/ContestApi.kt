/*
 * Declares the Retrofit contest endpoints as suspend functions that return Response. HTTP error
 * statuses therefore come back as values for callers to check, not as thrown exceptions. Read
 * calls cover active contests, leaderboards, the feed, unseen counts and single marks. Write calls
 * submit or withdraw a mark, log a view and add or remove a like.
 */
package eu.eldenia.features.contests.data.api

import eu.eldenia.features.valrovan.domain.model.WaterId
import java.time.LocalDate
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ContestApi {

    /**
     * With no leading slash this path resolves under the base URL's path, whereas the paths below
     * that start with a slash replace it from the host root.
     */
    @GET("contests/active")
    suspend fun getActiveContests(): Response<List<ContestDTO>>

    /**
     * All six parameters are non-null, so each is always sent in the query.
     */
    @GET("/contests/leaderboard")
    suspend fun getLeaderboard(
        @Query("contestId") contestId: ContestIdDTO,
        @Query("periodFrom") periodFrom: LocalDate,
        @Query("periodTo") periodTo: LocalDate,
        @Query("countryCode") countryCode: String,
        @Query("contestCategory") contestCategory: String,
        @Query("lang") lang: String,
    ): Response<LeaderboardDTO>

    /**
     * Retrofit omits a null period, country, water, offset or limit from the query string entirely.
     */
    @GET("/contests/feed")
    suspend fun getFeed(
        @Query("contestId") contestId: ContestIdDTO,
        @Query("periodFrom") periodFrom: LocalDate?,
        @Query("periodTo") periodTo: LocalDate?,
        @Query("countryCode") countryCode: String?,
        @Query("waterId") waterId: WaterId?,
        @Query("lang") lang: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
    ): Response<List<LeaderboardEntryDTO>>

    @GET("/contests/unseenMarksCount")
    suspend fun getUnseenMarksCount(
        @Query("contestId") contestId: ContestIdDTO,
        @Query("countryCode") countryCode: String,
    ): Response<UnseenMarksCountDTO>

    @POST("/contests/logMarksView")
    suspend fun logMarksView(@Body body: LogMarksViewDTO): Response<ResponseBody>

    /**
     * Retrofit URL-encodes markId before putting it in the path.
     */
    @GET("/contests/mark/{markId}")
    suspend fun getLeaderboardMark(
        @Path("markId") markId: String,
    ): Response<LeaderboardEntryDTO>

    @GET("/contests/user/marks")
    suspend fun getUserMarks(): Response<List<ContestUserMarkDTO>>

    /**
     * Replies with a user mark list, the same shape that getUserMarks and withdrawMark return.
     */
    @POST("/contests/mark")
    suspend fun submitMark(@Body mark: ContestMarkDTO): Response<List<ContestUserMarkDTO>>

    @DELETE("/contests/{contestId}/mark/{docId}")
    suspend fun withdrawMark(
        @Path("contestId") contestId: ContestIdDTO,
        @Path("docId") docId: String
    ): Response<List<ContestUserMarkDTO>>

    /**
     * Shares its path with deleteThumbUp; only the HTTP method differs.
     */
    @POST("/contests/mark/like/{trophyId}")
    suspend fun postThumbUp(@Path("trophyId") trophyId: Long) : Response<ThumbUpDTO>

    @DELETE("/contests/mark/like/{trophyId}")
    suspend fun deleteThumbUp(@Path("trophyId") trophyId: Long) : Response<ThumbUpDTO>

}
