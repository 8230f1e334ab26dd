package eu.eldenia.features.contests.data.api

/** A contest's id as the web service takes it in paths and queries: the bare number. */
typealias ContestIdDTO = Long
