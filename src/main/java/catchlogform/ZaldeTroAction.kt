package catchlogform

import java.io.File

/**
 * What the catch edit's view model (ZaldeTroEditViewModel.launchAction) is asked to do: the
 * screen's and its host's events (app.zaldetro.ui.Event, Action, the markedit changes) and these.
 */
interface ZaldeTroAction

/** A photo file (already scaled) to add to the catch's album. */
data class AddPhotoFile(val file: File) : ZaldeTroAction
