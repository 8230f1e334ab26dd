package com.lanreren.deeper.communication.listener;

/**
 * Declares no methods, so implementing it adds no obligations to a class.
 */
public interface WelmeNoJniEventsListener {
}
