/*
 * Serves as a base activity that injects its dependencies, applies the saved language to its
 * context, and sets window flags before the normal create step runs. It also offers a by-id view
 * cache and helpers that observe LiveData for as long as this activity's lifecycle allows, either
 * skipping or passing null values.
 */
package eu.eldenia.app.utils.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import dagger.android.AndroidInjection;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import app.location2.LanguageManager;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BaseActivity extends AppCompatActivity implements HasAndroidInjector {

    public final DispatchingAndroidInjector<Object> getAndroidInjector() {
        return androidInjector;
    }

    public final void setAndroidInjector(DispatchingAndroidInjector<Object> androidInjector) {
        this.androidInjector = androidInjector;
    }

    @Override
    public DispatchingAndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) viewCache.clear();
    }

    /**
     * Unlike the fragment lookup, this searches the activity's content directly. A null result is
     * stored but reads back as a miss, so absent ids are searched on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) viewCache = new HashMap<>();
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    private HashMap viewCache;
    public DispatchingAndroidInjector<Object> androidInjector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so injected fields are ready when fragments
        // restored by the super call attach.
        AndroidInjection.inject(this);
        Resources resources = getResources();
        removeNotificationBarOnLandscape(resources.getConfiguration());
        setToDrawNavigationBarBackground();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachBaseContext(Context base) {

        // Wrapping the base context here is what makes resources load in the saved language; a
        // null base is passed through unchanged.
        super.attachBaseContext(
                base != null ? LanguageManager.INSTANCE.applySavedLanguage(base) : null
        );
    }

    public final void setToKeepScreenAlwaysOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private final void setToDrawNavigationBarBackground() {
        // This flag is needed for the window to draw the navigation bar color set below.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        Window window = getWindow();
        window.setNavigationBarColor(Color.BLACK);
    }

    private final void removeNotificationBarOnLandscape(Configuration configuration) {
        // Both flags are cleared first so the previous orientation's choice does not remain. In an
        // orientation other than landscape or portrait, the window ends with neither flag.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        Integer orientation = configuration != null ? configuration.orientation : null;
        if (orientation != null && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (orientation != null && orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
        }
    }

    protected final <T>  void observe(LiveData<T> liveData, Function1<? super T, Unit> action) {
        liveData.observe(this, new NonNullValueObserver<>(action));
    }

    protected final <T> void observeNullable(LiveData<T> liveData, Function1<? super T, Unit> action) {
        liveData.observe(this, new NullableValueObserver<>(action));
    }

}
