package app.event2

import app.base.IdentifiedObject

/**
 * A message about the devices near the phone (the recently connected ones), queued beside the
 * UiMessages but outside their sealed hierarchy.
 */
sealed class DeviceMessage : IdentifiedObject()
