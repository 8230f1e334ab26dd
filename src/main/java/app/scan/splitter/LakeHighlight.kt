package app.scan.splitter

/** A popular water near the user, as the scan screen's state lists them. Nothing reads its members yet. */
class LakeHighlight
