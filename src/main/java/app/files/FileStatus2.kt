/*
 * Models the fixed set of file states, each carrying the uppercase string it is stored as. Its
 * toString gives a readable name instead of that string.
 */
package app.files

sealed class FileStatus2(val value: String) {

    data object Local : FileStatus2("LOCAL") {
        override fun toString() = "Local"
    }

    data object Pending : FileStatus2("PENDING") {
        override fun toString() = "Pending"
    }

    data object Uploading : FileStatus2("UPLOADING") {
        override fun toString() = "Uploading"
    }

    data object Uploaded : FileStatus2("UPLOADED") {
        override fun toString() = "Uploaded"
    }

    data object Invalid : FileStatus2("INVALID") {
        override fun toString() = "Invalid"
    }

    companion object {
        /**
         * Maps a stored string back to its state by exact, case-sensitive match, so "local" or any
         * unknown value throws IllegalArgumentException.
         */
        fun fromValue(status: String) = when (status) {
            Local.value     -> Local
            Pending.value   -> Pending
            Uploading.value -> Uploading
            Uploaded.value  -> Uploaded
            Invalid.value   -> Invalid
            else            -> throw IllegalArgumentException("$status is not valid")
        }
    }
}
