package app.zaldetro.ui

import catchlogform.ZaldeTroAction

/** Something the mark edit screens report to their view model: a click, a focus change, a result. */
interface Event : ZaldeTroAction
