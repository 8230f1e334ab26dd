/*
 * Static helpers that write injected dependencies straight into MainScreenActivity fields, one
 * field per method.
 */
package whatsnew2;

import app.images.ImagesCache;
import dagger.MembersInjector;
import app.permissions.ConsentFlow;
import viewmodel.ViewModelFactory;

import eu.eldenia.app.scan.live.MainScreenActivity;

import okhttp3.OkHttpClient;

public abstract class MainScreenActivityMembersInjector implements MembersInjector<MainScreenActivity> {

    /**
     * Writes the ImagesCache into the activity field named cache.
     */
    public static void injectNavigator(MainScreenActivity instance, ImagesCache navigator) {
        instance.cache = navigator;
    }

    public static void injectHttpClient(MainScreenActivity instance, OkHttpClient client) {
        instance.httpClient = client;
    }

    /**
     * Writes the ConsentFlow into the field named permissionManager.
     */
    public static void injectAnalytics(MainScreenActivity instance, ConsentFlow analytics) {
        instance.permissionManager = analytics;
    }

    public static void injectPreferences(MainScreenActivity instance, ViewModelFactory preferences) {
        instance.viewModelFactory = preferences;
    }
}
