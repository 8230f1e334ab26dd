/*
 * Looks up a Scan by scan mode and MAC address and returns it as a Result.
 */
package app.network5

import app.async.ContinuationInvocable
import app.display2.ScanMode
import app.result.Result
import app.scan.model.Scan

interface ScanFunction: ContinuationInvocable<ScanFunction.Params, Result<Scan>> {

    data class Params(val scanMode: ScanMode, val mac: String)
}
