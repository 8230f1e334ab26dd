package app.scan.splitter

/** An agreement of the signed-in user, as the scan screen's state lists them. Nothing reads its members yet. */
class UserAgreement
