package app.mirera;

import app.files.FileInfo;

import kotlinx.coroutines.flow.Flow;

import eu.eldenia.features.marks.domain.entity.MapMark;

import kotlin.coroutines.Continuation;

public interface MarksRepository {
    /**
     * The two doubles come before the mark and file info, and callers must keep that order.
     */
    Object addMark(double d, double d2, MapMark headline, FileInfo mapStyle, Continuation continuation);

    Object findMark(String str, Continuation continuation);

    Flow getMarks();

    void close();

    void open();

    Object saveMarks(Continuation continuation);
}
