/*
 * Receives a connection's raw traffic, bracketed by connectionEstablished and connectionDestroyed;
 * each byte call passes the slice buffer[offset, offset + size).
 */
package eu.eldenia.app.feature.developermode.logger;

public interface RawDataLogger {
	void connectionEstablished();
	void logTcpBytes(byte[] buffer, int offset, int size);
	void logUdpBytes(byte[] buffer, int offset, int size);
	void logSentBytes(byte[] buffer, int offset, int size);
	void connectionDestroyed();
}
