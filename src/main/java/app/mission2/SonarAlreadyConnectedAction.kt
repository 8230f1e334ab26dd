package app.mission2

/** The sonar refused the connection: another phone is connected to it. */
data object SonarAlreadyConnectedAction
