package app.session;

import app.flow.Flow2;

public interface SessionApi {
    Flow2 getState();

    /**
     * SessionController accepts any int here and ignores it.
     */
    void setLevel(int i);

    void start();

    void stop();
}
