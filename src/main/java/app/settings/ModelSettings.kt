package app.settings

/**
 * What onboarding scripts are told of the phone and the sonar: the language, and the model of the
 * connected sonar (null when it is unknown).
 */
interface ModelSettings {
    var language: String

    var connectedModel: String?
}
