package eu.eldenia.app.feature.lakecard.presentation.popup

/**
 * Both keys are private to this file, so no other file reads them.
 */
private const val RequestKey = "__request_key__"
private const val ResultKey = "__result_key__"
