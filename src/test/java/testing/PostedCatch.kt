package testing

import app.injection2.ContestsInjectors
import arrow.core.Either
import deeper.persistence.couchbase.domain.entity.DocId
import eu.eldenia.app.SonarApplication
import eu.eldenia.core.location.latitudeFromDouble
import eu.eldenia.core.location.longitudeFromDouble
import eu.eldenia.features.contests.data.api.ContestMarkDTO
import eu.eldenia.features.contests.data.api.ContestMarkDataDTO
import eu.eldenia.features.contests.data.api.CountryCode
import eu.eldenia.features.contests.data.api.DateTime
import eu.eldenia.features.contests.data.api.FishId
import eu.eldenia.features.contests.data.api.MarkType
import eu.eldenia.features.contests.data.api.Timestamp
import eu.eldenia.features.contests.data.api.Title
import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.contests.domain.entity.Weight
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals

/**
 * Enters a catch (document [docId], [title], fish [fishId], [grams], caught at Lake Plain of the waters
 * stand-in, in [country]) in the contest TWO as the signed-in user, through the app's contest entries
 * (ContestsInjectors.contestMarks), in the form that the app's contest share sends.
 */
fun postCatch(app: SonarApplication, docId: String, title: String, fishId: Long, grams: Long, country: String) {
    val now = System.currentTimeMillis()
    val mark = ContestMarkDTO(
        DocId.of(docId), MarkType.from("catch_log"), ContestMarkDataDTO(FishId.from(fishId), null, Weight.ofValue(grams), null, null),
        ContestId.TWO, Title.create(title), longitudeFromDouble(25.28), latitudeFromDouble(54.69), null, CountryCode.of(country),
        Timestamp.create(now), Timestamp.create(now), DateTime.of(Instant.ofEpochMilli(now).toString()), null, emptyList(),
    )
    val posted = runBlocking { ContestsInjectors.contestMarks(app).submitMark(mark) }
    assertEquals((posted as? Either.Left)?.value?.cause.toString(), Either.Right(Unit), posted)
}
