package app.connection;

import app.calriria.ReadSource;

import kotlinx.coroutines.flow.Flow;

/**
 * stop has no parameter, so it cannot choose among several started streams.
 */
public interface SonarStream {
   Flow start2(ReadSource source);

   void stop();
}
