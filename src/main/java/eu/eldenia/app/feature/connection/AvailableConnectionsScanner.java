package eu.eldenia.app.feature.connection;

import b.c.d_2;

import eu.eldenia.app.a.l;

import kotlinx.coroutines.b.c_2;

/**
 * Scanning contract that hands back a flow of results once a scan starts; stopScan is the
 * non-suspending counterpart.
 */
public interface AvailableConnectionsScanner {

  /**
   * Suspending call: the flow is delivered through the continuation, so the Object return may be a
   * suspension marker rather than the flow.
   */
  Object startScan(d_2<? super c_2<l>> continuation);

  void stopScan();

}
