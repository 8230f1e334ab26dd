package eu.eldenia.app.modules.map

import com.rallevia.vectorelements.VectorElement

/**
 * The number a map element keeps under [key] in its meta data.
 */
fun VectorElement.getDoubleProperty(key: String): Double = getMetaDataElement(key).double
