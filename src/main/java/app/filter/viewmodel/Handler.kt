package app.filter.viewmodel

/**
 * A one-time event that FilterViewModel emits to the place coordinates sheet.
 */
interface Handler
