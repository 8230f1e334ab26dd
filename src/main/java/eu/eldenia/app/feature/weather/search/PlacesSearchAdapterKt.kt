package eu.eldenia.app.feature.weather.search
