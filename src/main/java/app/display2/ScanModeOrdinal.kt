package app.display2

// The scan mode as a scan document's sessionType stores it. MapTypeMapper.kt (left out) has the
// same toOrdinal; when it comes into the build, this file's toOrdinal goes.

fun ScanMode.toOrdinal(): Int = ordinal

/** The scan mode stored as [this] ordinal, or null when no mode has it. */
fun Int.toMapType(): ScanMode? = ScanMode.entries.getOrNull(this)
