/*
 * Callback interface that receives a Context through its single accept method.
 */
package app.sonar.render;

import android.content.Context;

public interface ContextConsumer {
	void accept(Context appServices);
}
