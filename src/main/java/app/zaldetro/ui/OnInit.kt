/*
 * Initial event with a nullable mark id and two flags, where isFromBottomSheet defaults to false.
 */
package app.zaldetro.ui

data class OnInit(
  val markId: String?,
  val isRoot: Boolean,
  val isFromBottomSheet: Boolean = false
) : Event
