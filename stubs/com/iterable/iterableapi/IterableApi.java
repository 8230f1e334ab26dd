/*
 * Stand-in for Iterable's Android SDK (com.iterable.iterableapi), which no registry here serves:
 * the push and in-app messaging service can't be reached from here. It keeps what the app hands
 * it (the context, the key, the configuration and the device's push token) and sends nothing.
 */
package com.iterable.iterableapi;

import android.content.Context;

public final class IterableApi {
    private static final IterableApi INSTANCE = new IterableApi();

    private Context context;
    private String apiKey;
    private IterableConfig config;
    private String deviceToken;

    private IterableApi() {
    }

    public static IterableApi getInstance() {
        return INSTANCE;
    }

    /** Keeps the app's context, its key and its configuration for the calls that follow. */
    public static void initialize(Context context, String apiKey, IterableConfig config) {
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.apiKey = apiKey;
        INSTANCE.config = config;
    }

    /** Keeps the device's push token. */
    public void T(String token) {
        deviceToken = token;
    }
}
