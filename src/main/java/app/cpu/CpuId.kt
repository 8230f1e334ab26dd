package app.cpu

/** The id of one of a gadget's processors (a bait boat's BoatFirmwareCPUId values). */
typealias CpuId = Int
