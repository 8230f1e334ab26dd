package compression

/** Takes the sonar's compression table, with which its compressed readings are read back. */
interface GpsSource {
    fun setCompressionData(compressionData: IntArray)
}
