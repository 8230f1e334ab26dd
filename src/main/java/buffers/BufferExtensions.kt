package buffers

import java.nio.Buffer

// Intentionally does nothing.
fun Buffer.requireBuffer() = Unit
