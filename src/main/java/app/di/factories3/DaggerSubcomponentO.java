/*
 * Declares an AndroidInjector subcomponent whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package app.di.factories3;

import dagger.android.AndroidInjector;

public interface DaggerSubcomponentO extends AndroidInjector {
	interface Builder extends AndroidInjector.Factory {
	}
}
