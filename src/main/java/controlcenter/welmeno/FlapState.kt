package controlcenter.welmeno

/** A hopper or hook flap of the boat: None until the device first reports it. */
enum class FlapState { None, Open, Closed }
