package app.scan.splitter

/** A contest that runs now, as the scan screen's state lists them. Nothing reads its members yet. */
class ActiveContest
