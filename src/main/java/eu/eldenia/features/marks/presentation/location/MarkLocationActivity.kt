/*
 * Hosts the mark location screen. Callers build the launch intent with createIntent, and onCreate
 * reads the mark id back to open MarkLocationFragment in edit mode.
 */
package eu.eldenia.features.marks.presentation.location

import android.content.Context
import android.content.Intent
import android.os.Bundle
import eu.eldenia.core.presentation.activity.BaseActivity

class MarkLocationActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context, markId: String): Intent {
            val intent = Intent(context, MarkLocationActivity::class.java)
            // The "markId" key must match the one onCreate reads.
            intent.putExtra("markId", markId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is missing, the activity finishes. Otherwise the fragment opens without
        // being added to the back stack.
        intent.getStringExtra("markId")?.let { markId ->
            openFragment(MarkLocationFragment.newInstance(id = markId, editMode = true),
                addToBackStack = false)
        } ?: kotlin.run { finish() }
    }
}
