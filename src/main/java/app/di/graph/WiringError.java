/*
 * Empty Error subclass; its only constructor is the implicit no-argument one.
 */
package app.di.graph;

public final class WiringError extends Error {
}
