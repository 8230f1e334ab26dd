package controlcenter.welmeno

/** The boat's stealth mode, on or off. */
enum class PowerState { On, Off }
