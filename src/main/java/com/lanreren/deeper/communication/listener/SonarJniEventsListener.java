package com.lanreren.deeper.communication.listener;

/**
 * Declares nothing to implement, so any class can implement it without extra members.
 */
public interface SonarJniEventsListener {
}
