/*
 * Immutable value holding one agreement's texts, status, channels, mandatory flag and signed-on
 * value.
 */
package eu.eldenia.app.gdpr.service

data class AgreementResponse(
    val code: String,
    val title: String,
    val description: String,
    val text: String,
    val status: String,
    val channels: List<String>,
    val mandatory: Boolean,
    val signedOn: String
)
