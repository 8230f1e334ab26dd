package app.zaldetro.ui

import catchlogform.ZaldeTroAction

/** A choice the user makes on the catch edit form (a bait, a technique, a cancel). */
interface Action : ZaldeTroAction
