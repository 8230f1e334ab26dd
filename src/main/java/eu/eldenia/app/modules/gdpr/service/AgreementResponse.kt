/*
 * One service agreement, with status and signedOn kept as plain strings, and the type visible only
 * inside its module.
 */
package eu.eldenia.app.modules.gdpr.service

internal data class AgreementResponse(
    val code: String,
    val title: String,
    val description: String,
    val text: String,
    val status: String,
    val channels: List<String>,
    val mandatory: Boolean,
    val signedOn: String
)
