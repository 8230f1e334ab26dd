package eu.eldenia.app.feature.lakecard.domain.model
