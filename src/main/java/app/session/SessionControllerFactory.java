/*
 * Dagger factory for SessionController, which has no dependencies. SingletonHolder holds the one
 * shared factory that instance returns, while get and createSession build a new controller on each
 * call.
 */
package app.session;

import dagger.internal.Factory;

public final class SessionControllerFactory implements Factory {

    public static abstract class SingletonHolder {
        public static final SessionControllerFactory INSTANCE = new SessionControllerFactory();

        public static SessionControllerFactory getInstance() {
            return INSTANCE;
        }
    }

    public static SessionControllerFactory instance() {
        return SingletonHolder.getInstance();
    }

    public static SessionController createSession() {
        return new SessionController();
    }

    @Override
    public SessionController get() {
        return createSession();
    }
}
