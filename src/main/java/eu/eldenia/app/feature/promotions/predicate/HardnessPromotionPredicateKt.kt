package eu.eldenia.app.feature.promotions.predicate
