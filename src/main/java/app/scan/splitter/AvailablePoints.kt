package app.scan.splitter

/** Points that the user can spend, as the scan screen's state lists them. Nothing reads its members yet. */
class AvailablePoints
