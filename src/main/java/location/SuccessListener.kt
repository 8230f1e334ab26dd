/*
 * Adapts a Kotlin lambda to Play services' OnSuccessListener, passing each result through
 * unchanged.
 */
package location

import com.google.android.gms.tasks.OnSuccessListener

class SuccessListener(private val function: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        function(result)
    }

}
