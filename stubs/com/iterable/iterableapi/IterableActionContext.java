/* Stand-in for Iterable's SDK (see IterableApi): where a link that the app is asked to open came from. */
package com.iterable.iterableapi;

public final class IterableActionContext {
}
