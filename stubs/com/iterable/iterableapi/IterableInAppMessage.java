/* Stand-in for Iterable's SDK (see IterableApi): one in-app message. */
package com.iterable.iterableapi;

public final class IterableInAppMessage {
}
