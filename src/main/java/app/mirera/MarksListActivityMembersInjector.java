package app.mirera;

import app.images.ImagesCache;

import eu.eldenia.features.marks.presentation.MarksListActivity;

import okhttp3.OkHttpClient;

import u7.a_2;

public abstract class MarksListActivityMembersInjector implements a_2 {
    /**
     * Direct field writes need cache and httpClient to remain public on MarksListActivity.
     */
    public static void injectFactory(MarksListActivity instance, ImagesCache factory) {
        instance.cache = factory;
    }

    public static void injectHttpClient(MarksListActivity instance, OkHttpClient httpClient) {
        instance.httpClient = httpClient;
    }
}
