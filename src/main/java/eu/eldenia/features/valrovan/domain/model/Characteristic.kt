package eu.eldenia.features.valrovan.domain.model

/** What a water is known for, such as its activity badge. */
interface Characteristic
