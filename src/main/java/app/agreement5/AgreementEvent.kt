/*
 * Sealed base for agreement events, so subtypes must share its package and module.
 */
package app.agreement5

sealed class AgreementEvent
