package app.scan.splitter

/** A mark entered in a contest, as the scan screen's state holds them per user. Nothing reads its members yet. */
class ContestMark
