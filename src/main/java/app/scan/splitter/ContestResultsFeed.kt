package app.scan.splitter

/** An entry of the contest results feed that the user has not seen yet. Nothing reads its members yet. */
class ContestResultsFeed
