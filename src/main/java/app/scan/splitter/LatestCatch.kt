package app.scan.splitter

/** A recent catch near the user, as the scan screen's state lists them. Nothing reads its members yet. */
class LatestCatch
