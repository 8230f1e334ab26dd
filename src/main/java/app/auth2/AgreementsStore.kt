package app.auth2

import app.agreement2.AgreementApi

/**
 * Adds no members of its own beyond what ValroVanSource supplies.
 */
class AgreementsStore(
  private val repository: AgreementApi
) : ValroVanSource {

}
