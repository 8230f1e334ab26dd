/*
 * Defines mark storage: adding and finding a Mark, a Flow of the full list, open and close, and
 * saving. addMark, findMark and saveMarks are Kotlin suspending functions, taking a Continuation
 * and returning Object.
 */
package app.mirera;

import app.files.FileInfo;

import app.marks3.Mark;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import eu.eldenia.features.marks.domain.entity.MapMark;

import kotlin.coroutines.Continuation;

public interface MarksRepository {
    /**
     * The Object returned is either the resulting Mark or the coroutine suspension marker, per the
     * Kotlin convention.
     */
    Object addMark(double latitude, double longitude, MapMark markData, FileInfo photo, Continuation<? super Mark> continuation);

    Object findMark(String markId, Continuation<? super Mark> continuation);

    Flow<List<Mark>> getMarks();

    void close();

    void open();

    Object saveMarks(Continuation<? super Unit> continuation);
}
