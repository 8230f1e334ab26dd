package app.connection;

import app.calriria.ReadSource;

import app.flow.g_2;

/**
 * stop has no parameter, so it cannot choose among several started streams.
 */
public interface SonarStream {
   g_2 start2(ReadSource source);

   void stop();
}
