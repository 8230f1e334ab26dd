package app.zaldetro.ui

/** A choice the user makes on the catch edit form (a bait, a technique, a cancel). */
interface Action
