package com.rallevia.packagemanager;

/**
 * Stand-in for the map engine's package error kinds (outside code, native engine not available).
 */
public enum PackageErrorType {
  PACKAGE_ERROR_TYPE_SYSTEM,
  PACKAGE_ERROR_TYPE_CONNECTION
}
