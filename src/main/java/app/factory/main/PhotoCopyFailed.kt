package app.factory.main

import app.error2.Failure

/** Copying a photo from its uri into the app's file failed (no source, no bitmap or no path). */
data object PhotoCopyFailed : Failure()
