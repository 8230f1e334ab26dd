package controlcenter.welmeno

/** How strong the boat's GPS fix is, as the status bar warns of it (FixTypeMapper: none, 2D, 3D). */
enum class WarningState { None, Weak, Strong }
