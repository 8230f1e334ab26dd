package eu.eldenia.app.feature.accounts.update.email

/**
 * Key for the verified flag. Reads and writes must use this same string.
 */
private const val IS_VERIFIED_KEY = "__is_verified__"
