/*
 * Repository contract for EPO data. Two suspending calls take a Continuation from Java and a third
 * call is synchronous, each returning Either with AGPSException on the left.
 */
package eu.eldenia.app.feature.agps.domain.repositories;

import arrow.core.Either;

import kotlin.coroutines.Continuation;

import eu.eldenia.app.feature.agps.data.error.AGPSException;
import eu.eldenia.app.feature.agps.domain.entities.GetEPOFileResult;

import java.io.File;
import java.io.InputStream;

public interface AGPSRepository {

    Object downloadEPOFile(Continuation<? super Either<? extends AGPSException, ? extends InputStream>> continuation);

    Object getEPOFile(Continuation<? super Either<? extends AGPSException, GetEPOFileResult>> continuation);

    /**
     * The payload interactor calls this on each invoke and treats a Left as a missing EPO part.
     */
    Either<AGPSException, File> getLocalEPOFile();
}
