package app.scan.delete

/**
 * Removes the scans that should hold local data but whose database file is missing.
 */
interface DeleteEmptyScans
