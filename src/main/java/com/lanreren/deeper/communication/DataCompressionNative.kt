/*
 * Declares one native call returning an IntArray; this class keeps no state and loads no library.
 */
package com.lanreren.deeper.communication

class DataCompressionNative {
    external fun getCompressionData(): IntArray
}
