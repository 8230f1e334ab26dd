/*
 * Sends Ktor requests to a benefits service for a sonar identified by serial and type, and turns
 * each response body into the model the method returns.
 */
package eu.eldenia.features.subscriptions.data.api.benefits

import app.network2.BaseUrlSetting
import eu.eldenia.features.subscriptions.data.model.AutoClaimBenefitsModel
import eu.eldenia.features.subscriptions.data.model.EligibleForFeatureExtensionModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.encodedPath

class BenefitsApiClient(private val client: HttpClient) : BenefitsApi {
    /**
     * Computed once per instance from the given default URL; both calls start from it and then
     * replace its path.
     */
    private val baseUrl: String = BaseUrlSetting.resolve("https://webapps.example:8443/service/")

    override suspend fun checkEligibility(
        sonarSerial: String,
        sonarType: String,
        body: List<BenefitsApi.ClaimBenefitRequestBody>?,
    ): List<EligibleForFeatureExtensionModel> {
        return client.request(baseUrl) {
            url {
                // Example: serial "A1" and type "X" give the path
                // service/rest/benefits/sonars/checkEligibility/A1/X.
                encodedPath = "service/rest/benefits/sonars/checkEligibility/" + sonarSerial + "/" + sonarType
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            // The eligibility check is a PATCH that carries the optional request list, marked as
            // JSON.
            method = HttpMethod.Patch
        }.body()
    }

    /**
     * The claim is a POST with no body, and its response is read as an AutoClaimBenefitsModel.
     */
    override suspend fun claimBenefit(sonarSerial: String, sonarType: String): AutoClaimBenefitsModel {
        return client.request(baseUrl) {
            url {
                encodedPath = "service/rest/user/benefits/sonars/claim/" + sonarSerial + "/" + sonarType
            }
            method = HttpMethod.Post
        }.body()
    }
}
