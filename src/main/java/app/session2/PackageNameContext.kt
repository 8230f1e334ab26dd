/*
 * Wraps a Context so that getPackageName always returns a fixed name.
 */
package app.session2

import android.content.Context
import android.content.ContextWrapper

class PackageNameContext(base: Context) : ContextWrapper(base) {
    override fun getPackageName(): String {
        return "com.example.anglerapp"
    }
}
