package app.mirera;

import app.files.FileInfo;

import app.flow.g_2;

import eu.eldenia.features.marks.domain.entity.MapMark;

import vp.d_2;

public interface MarksRepository {
    /**
     * The two doubles come before the mark and file info, and callers must keep that order.
     */
    Object addMark(double d, double d2, MapMark headline, FileInfo mapStyle, d_2 continuation);

    Object findMark(String str, d_2 continuation);

    g_2 getMarks();

    void close();

    void open();

    Object saveMarks(d_2 continuation);
}
