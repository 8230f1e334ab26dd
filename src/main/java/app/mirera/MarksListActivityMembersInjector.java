/*
 * Assigns a coil DiskCache and an OkHttpClient straight into a MarksListActivity's cache and
 * httpClient fields. Each static setter sets its field only when called.
 */
package app.mirera;

import coil.disk.DiskCache;

import eu.eldenia.features.marks.presentation.MarksListActivity;

import okhttp3.OkHttpClient;

import dagger.MembersInjector;

public abstract class MarksListActivityMembersInjector implements MembersInjector {
    public static void injectFactory(MarksListActivity instance, DiskCache factory) {
        instance.cache = factory;
    }

    public static void injectHttpClient(MarksListActivity instance, OkHttpClient httpClient) {
        instance.httpClient = httpClient;
    }
}
