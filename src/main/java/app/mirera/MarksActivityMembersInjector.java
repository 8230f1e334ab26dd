/*
 * Assigns dependencies straight into a MarksActivity's cache and httpClient fields. Each static
 * setter keeps no state and sets its field only when called.
 */
package app.mirera;

import app.images.ImagesCache;

import eu.eldenia.features.marks.presentation.MarksActivity;

import okhttp3.OkHttpClient;

import dagger.MembersInjector;

public abstract class MarksActivityMembersInjector implements MembersInjector {
    public static void injectFactory(MarksActivity instance, ImagesCache factory) {
        instance.cache = factory;
    }

    public static void injectHttpClient(MarksActivity instance, OkHttpClient httpClient) {
        instance.httpClient = httpClient;
    }
}
