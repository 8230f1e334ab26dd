/*
 * Reads a mark id and two flags from its launch intent and picks one of four start screens from
 * those flags. The id and the edit flag are passed on as the navigation graph's start arguments.
 * createIntent writes the same three extras under the same keys that onCreate reads, so launching
 * through it keeps both sides in step.
 */
package eu.eldenia.app.mark

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.fragment.NavHostFragment
import eu.eldenia.app.AppIds
import eu.eldenia.core.presentation.activity.BaseActivity
import eu.eldenia.fishdeeper.R

/**
 * Activity that hosts the review and edit screens of marks and catch logs.
 */
class MarksActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marks)
        val intent = intent
        // getStringExtra returns null when the extra is absent, and that null is stored in args
        // unchanged.
        val markId = intent.getStringExtra(MARK_ID_PARAM)
        // Missing flags default to false, so an intent without them opens zaldeTroReviewFragment.
        val isMark = intent.getBooleanExtra(IS_MARK_PARAM, false)
        val isEditMode = intent.getBooleanExtra(IS_EDIT_MODE_PARAM, false)
        // isMark is not forwarded to the fragments; it only decides which start destination is
        // used.
        val args = Bundle()
        args.putString(MARK_ID_PARAM, markId)
        args.putBoolean(IS_EDIT_MODE_PARAM, isEditMode)
        val navHostFragment =
            supportFragmentManager.findFragmentById(AppIds.ViewIds.navHostFragment) as NavHostFragment
        val navController = navHostFragment.navController
        val navigationGraph = navController.navInflater.inflate(R.navigation.navigation_marks)
        val startDestination = getStartDestination(isMark, isEditMode)
        // The start destination must be set on the inflated graph before setGraph, because
        // setGraph opens that destination with args.
        navigationGraph.setStartDestination(startDestination)
        navController.setGraph(
            navigationGraph,
            args
        )
    }

    /**
     * Maps the two flags to one of four screens; for example, isMark false and isEditMode true
     * opens zaldeTroEditFragment.
     */
    @IdRes
    private fun getStartDestination(isMark: Boolean, isEditMode: Boolean): Int {
        if (isMark) {
            if (isEditMode) {
                return R.id.markEditFragment
            }
            return R.id.markReviewFragment
        }

        if (isEditMode) {
            return R.id.zaldeTroEditFragment
        }
        return R.id.zaldeTroReviewFragment
    }

    companion object {

        /**
         * These keys name both the intent extras and the navigation arguments.
         */
        private const val MARK_ID_PARAM = "markId"
        private const val IS_MARK_PARAM = "isMark"
        private const val IS_EDIT_MODE_PARAM = "isEditMode"

        fun createIntent(context: Context, id: String, isMark: Boolean, isEditMode: Boolean): Intent {
            return Intent(context, MarksActivity::class.java).apply {
                putExtra(MARK_ID_PARAM, id)
                putExtra(IS_MARK_PARAM, isMark)
                putExtra(IS_EDIT_MODE_PARAM, isEditMode)
            }
        }
    }
}
