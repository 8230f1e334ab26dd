package logging

/** Runs [block] and logs how long it took under [name]; gives back what the block gives. */
inline fun <T> time(name: String, block: () -> T): T {
    val start = System.currentTimeMillis()
    return block().also { Logger.log("$name took ${System.currentTimeMillis() - start} ms") }
}
