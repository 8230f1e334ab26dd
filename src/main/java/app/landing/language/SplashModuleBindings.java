/*
 * Interface with no methods that holds two nested implementing classes, each exposing one shared
 * instance created when its class is first used.
 */
package app.landing.language;

public abstract interface SplashModuleBindings {

    static final class FirstHolder implements SplashModuleBindings {
        public static final FirstHolder instance = new FirstHolder();
    }

    static final class SecondHolder implements SplashModuleBindings {

        public static final SecondHolder instance = new SecondHolder();

    }
}
