/*
 * Dagger members injector for BaseActivity; its static method sets the activity's androidInjector
 * field to the given DispatchingAndroidInjector.
 */
package core.injection;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

import eu.eldenia.core.presentation.activity.BaseActivity;

public abstract class BaseActivityInjector implements MembersInjector<BaseActivity> {
    public static void injectAndroidInjector(BaseActivity instance, DispatchingAndroidInjector injector) {
        instance.androidInjector = injector;
    }
}
