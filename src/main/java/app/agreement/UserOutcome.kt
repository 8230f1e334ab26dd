/*
 * Declares an empty sealed Failure subtype with no subclasses or members.
 */
package app.agreement

import app.error2.Failure

sealed class UserOutcome: Failure() {

}
