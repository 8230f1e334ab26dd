package app.contests;

import eu.eldenia.features.contests.data.api.ContestMarkDTO;
import kotlin.coroutines.Continuation;

public interface ContestMarkApi {
    Object getMarks(Continuation continuation);
    Object submitMark(ContestMarkDTO contestMarkDTO, Continuation continuation);
    /**
     * Takes an id and a String value, unlike submitMark, which takes a DTO.
     */
    Object withdrawMark_Aov3lRc(long id, String value, Continuation continuation);
}
