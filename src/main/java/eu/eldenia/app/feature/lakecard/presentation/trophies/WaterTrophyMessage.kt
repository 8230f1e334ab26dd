package eu.eldenia.app.feature.lakecard.presentation.trophies

/**
 * Messages queued for the trophy list screen; the screen shows the head of the queue.
 */
internal sealed interface WaterTrophyMessage {
    data object UnknownError : WaterTrophyMessage
}
