/* Stand-in for Iterable's SDK (see IterableApi): the app's handler of the links in messages. */
package com.iterable.iterableapi;

import android.net.Uri;

public interface IterableUrlHandler {
    /** True when the app took the link. */
    boolean handle(Uri uri, IterableActionContext actionContext);
}
