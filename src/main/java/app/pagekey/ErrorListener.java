/*
 * Callback pair: one method for exceptions, one for a log level and message.
 */
package app.pagekey;

public interface ErrorListener {

	void onError(Exception e);

	void onLog(String logLevel,String message);

}
