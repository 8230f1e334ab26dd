/*
 * Holds a file-private argument key for naming an agreement code.
 */
package eu.eldenia.app.feature.accounts.agreements.detail

private const val AGREEMENT_CODE_ARG = "__agreement_code__"
