package authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.account.DeleteAccountFragment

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
    ): View = inflater.inflate(R.layout.authentication_root, container, false)

    /**
     * The delete-account flow shows its one screen; the other flows' screens are not built here.
     * Its screens add their own (the password reset) into root_container, and their progress
     * overlay into progressContainer, which lies over it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null && type == AuthenticationFlowType.DeleteAccount) {
            childFragmentManager.beginTransaction().add(R.id.root_container, DeleteAccountFragment.newInstance()).commit()
        }
    }

    companion object {
        private const val ARG_TYPE = "authentication_flow_type"

        fun create(type: AuthenticationFlowType): Fragment = AuthenticationFragmentFactory().apply {
            arguments = Bundle().apply { putString(ARG_TYPE, type.name) }
        }
    }
}
