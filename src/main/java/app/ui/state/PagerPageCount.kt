/*
 * Page-count provider for the pager that always reports a single page.
 */
package app.ui.state

val PagerPageCount :()->Int = { 1 }
