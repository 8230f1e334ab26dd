package app.settings

/**
 * The language and the sonar models (connected now, last and the one before it) that the
 * settings store gives out under its reserved keys.
 */
interface ConnectionSettings {
    val language: String

    val connectedModel: String?

    val lastConnectedModel: String?

    val previousModel: String?
}
