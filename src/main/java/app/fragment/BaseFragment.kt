package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import dagger.android.support.DaggerFragment

abstract class BaseFragment : DaggerFragment() {

    abstract val layoutRes: Int

    val hostActivity : AppCompatActivity
        get() = requireActivity() as AppCompatActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment system attaches the returned view itself.
        return inflater.inflate(layoutRes, container, false)
    }

    /** Forgets the views that _$_findCachedViewById looked up; subclasses that cache them clear it. */
    open fun `_$_clearFindViewByIdCache`() {}

    /** The view with this id in the fragment's view, or null before the view exists. */
    open fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    /** Runs action with each non-null value of liveData while the fragment's view lives. */
    fun <T> observe(liveData: LiveData<T>, action: (T) -> Unit) {
        liveData.observe(viewLifecycleOwner) { value -> if (value != null) action(value) }
    }

    /** Runs action with each value of liveData, null included (payload-less events). */
    fun <T> observeNullable(liveData: LiveData<T>, action: (T?) -> Unit) {
        liveData.observe(viewLifecycleOwner) { value -> action(value) }
    }

    @JvmName("observeValues")
    infix fun <T> LiveData<T>.observe(action: (T) -> Unit) = observe(this, action)

    @JvmName("observeAllValues")
    infix fun <T> LiveData<T>.observeNullable(action: (T?) -> Unit) = observeNullable(this, action)

    /**
     * Adds over android.R.id.content rather than replacing, so the current screen stays
     * underneath. Without the back stack entry, Back will not remove it.
     */
    fun openFragment(fragment : Fragment, addToBackStack : Boolean = true) {

        val fm = requireActivity().supportFragmentManager

        with(fm.beginTransaction()) {
            this.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            if(addToBackStack){
                this.addToBackStack(null)
            }
            this.add(android.R.id.content, fragment)
        }.commit()

    }
}
