package app.notification

/** How long a notification stays on screen before it is dismissed: 5 s, 10 s, or until acted on. */
enum class NotificationDuration {
    Short,
    Long,
    Indefinite,
}
