package com.lanreren.deeper.communication.listener;

/**
 * Has no methods, so any class can implement it without adding code.
 */
public interface ExtenderJniEventsListener {
}
