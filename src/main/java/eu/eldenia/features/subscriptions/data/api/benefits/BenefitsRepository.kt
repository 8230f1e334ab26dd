/*
 * Implements the benefits contract with a Ktor client against one base URL. Eligibility is a JSON
 * POST of the detected sonars, and claiming is a bodiless GET. Each call decodes the response into
 * the declared model type.
 */
package eu.eldenia.features.subscriptions.data.api.benefits

import app.network2.BaseUrlSetting
import eu.eldenia.features.subscriptions.data.model.AutoClaimBenefitsModel
import eu.eldenia.features.subscriptions.data.model.EligibleForFeatureExtensionModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.path

class BenefitsRepository(private val client: HttpClient) : BenefitsApi {
    /**
     * Resolved once, when the repository is built, and shared by both calls.
     */
    val baseUrl = BaseUrlSetting.resolve("https://webapps.vendor.example:8443/vendor/")

    override suspend fun checkEligibility(
        deviceId: String,
        source: String,
        detectedSonars: List<BenefitsApi.ClaimBenefitRequestBody>?,
    ): List<EligibleForFeatureExtensionModel> {
        return client.post {
            // The base URL supplies the scheme, host and port. The next block's path call replaces
            // the base path, which is why "vendor" appears again in the route.
            url(baseUrl)
            url {
                // For example, device "d1" and source "app" give the path
                // vendor/rest/benefits/sonars/checkEligibility/d1/app.
                path("vendor/rest/benefits/sonars/checkEligibility/$deviceId/$source")
            }
            // Tells the client to encode the sonar list as JSON.
            contentType(ContentType.Application.Json)
            setBody(detectedSonars)
        }.body()
    }

    override suspend fun claimBenefit(deviceId: String, source: String): AutoClaimBenefitsModel {
        // Claiming sends no body; both ids travel only in the path, under
        // vendor/rest/user/benefits/sonars/claim.
        return client.get {
            url(baseUrl)
            url {
                path("vendor/rest/user/benefits/sonars/claim/$deviceId/$source")
            }
        }.body()
    }
}
