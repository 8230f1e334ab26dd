package authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * The root of one authentication flow: callers add it over their content with its own back stack
 * entry, and tell it by type (AccountsAndAgreementsActivity checks `is AuthenticationFragmentFactory`).
 * The flow's type travels in the arguments, so it survives recreation.
 */
class AuthenticationFragmentFactory : Fragment() {

    val type: AuthenticationFlowType
        get() = AuthenticationFlowType.valueOf(requireArguments().getString(ARG_TYPE)!!)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FrameLayout(inflater.context).apply { id = View.generateViewId() }

    companion object {
        private const val ARG_TYPE = "authentication_flow_type"

        fun create(type: AuthenticationFlowType): Fragment = AuthenticationFragmentFactory().apply {
            arguments = Bundle().apply { putString(ARG_TYPE, type.name) }
        }
    }
}
