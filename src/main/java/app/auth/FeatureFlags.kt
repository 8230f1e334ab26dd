package app.auth

/**
 * A feature that the server grants with an authorization token, by the name that the token's
 * model carries.
 */
typealias FeatureFlags = String
