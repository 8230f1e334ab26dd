/*
 * A Number that stores a double as raw long bits in a volatile field, so each read or write of the
 * whole 64-bit value is atomic across threads. A field updater on that field is prepared for
 * atomic bit-level updates. The field is transient, so readObject and writeObject carry the value
 * as a double after the default fields.
 */
package app.render

import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.atomic.AtomicLongFieldUpdater

class VolatileDouble(initialValue: Double) : Number() {

    companion object {
        /**
         * The updater finds f by name through reflection and needs a volatile long, so renaming or
         * retyping the field makes class initialization fail.
         */
        private val BITS_UPDATER = AtomicLongFieldUpdater.newUpdater(
            VolatileDouble::class.java,
            "f"
        )
        private const val BYTES = java.lang.Long.BYTES
    }

    // Raw bits of the value; the field name is looked up by BITS_UPDATER
    @Transient
    @Volatile
    private var f = java.lang.Double.doubleToRawLongBits(initialValue)

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(inputStream: ObjectInputStream) {
        inputStream.defaultReadObject()
        // Reads in the order writeObject wrote: default fields first, then the double.
        value = inputStream.readDouble()
    }

    @Throws(IOException::class)
    private fun writeObject(oos: ObjectOutputStream) {
        // Write non-transient fields
        oos.defaultWriteObject()
        // Write volatile state
        oos.writeDouble(value)
    }

    var value: Double
        get() = java.lang.Double.longBitsToDouble(f)
        set(value) {
            // Raw bits keep each NaN's payload instead of collapsing it to one canonical NaN.
            f = java.lang.Double.doubleToRawLongBits(value)
        }

    override fun toByte(): Byte {
        // Converts through Int first, so 300.7 becomes 300 and then the byte 44.
        return value.toInt().toByte()
    }

    override fun toDouble(): Double {
        return value
    }

    override fun toFloat(): Float {
        return value.toFloat()
    }

    override fun toInt(): Int {
        return value.toInt()
    }

    override fun toLong(): Long {
        return value.toLong()
    }

    override fun toShort(): Short {
        // Converts through Int first, so 70000.0 becomes 70000 and then the short 4464.
        return value.toInt().toShort()
    }

    override fun toString(): String {
        return value.toString()
    }
}
