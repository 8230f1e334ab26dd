/*
 * Declares one compile-time integer constant, inlined wherever it is used.
 */
package eu.eldenia.features.connection.data.communicator

const val PREFERRED_CONTAINER_SIZE = 300
