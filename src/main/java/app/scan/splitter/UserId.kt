package app.scan.splitter

/** A user's id, the key of the contest marks that the scan screen's state holds. Nothing reads its members yet. */
class UserId
