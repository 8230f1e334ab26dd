/*
 * Shows a screen for editing a name: tapping the toolbar's confirm item sends the typed text to
 * UpdateNameViewModel, and the fragment reacts to what the view model emits. onViewCreated starts
 * two coroutines that run only while the view is at least STARTED. One collects one-shot events
 * that close the screen or show a blocking dialog. The other collects state whose name fills the
 * input field. onResume asks the view model to load again through OnViewShown.
 */
package eu.eldenia.app.feature.accounts.update.name

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.android.support.DaggerFragment
import app.ui.binding.NameInputBinding as FragmentUpdateNameBinding
import eu.eldenia.fishdeeper.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import viewbinding.viewBinding
import viewmodel.ViewModelFactory

class UpdateNameFragment : DaggerFragment(R.layout.fragment_update_name) {

    private val binding by viewBinding(FragmentUpdateNameBinding::bind)

    private val viewModel: UpdateNameViewModel by viewModels { viewModelFactory }

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    /**
     * Name last written into the input field for the current view; null means nothing has been
     * written yet, so the first state emission always fills the field.
     */
    private var lastShownName: String? = null

    companion object {
        fun newInstance() = UpdateNameFragment()
    }

    private fun observeUpdateNameViewModel() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collectLatest { it ->
                    when (it) {
                        is UpdateNameEvent.CloseView -> backPressed()
                        is UpdateNameEvent.ShowWrongNameFormatView -> showInvalidNameFormatDialog()
                        is UpdateNameEvent.ShowNoInternetView -> showNoInternetLogoutDialog()
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collectLatest {
                    // The field is overwritten only when the state's name differs from the one last
                    // shown, so a restart or reload with the same name keeps the typed text.
                    setName(it.name)
                }
            }
        }
    }

    private fun setName(name: String){
        if (name == lastShownName) return
        lastShownName = name
        binding.nameInputEditText.setText(name)
    }

    private fun setUpToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            backPressed()
        }
    }

    private fun setViewListeners(){
        // The toolbar must already hold a view with id item_update_field when onViewCreated runs;
        // otherwise the !! throws and the view setup stops.
        binding.toolbar.findViewById<View>(R.id.item_update_field)!!.setOnClickListener {
            viewModel.dispatch(UpdateNameAction.ConfirmClicked(binding.nameInputEditText.text.toString()))
        }
    }

    /**
     * With an empty back stack the activity handles back itself; otherwise only the top fragment
     * entry is popped. An exception from requireActivity, for example when the fragment is no
     * longer attached, is logged and not rethrown.
     */
    private fun backPressed() {
        try {
            if (requireActivity().supportFragmentManager.backStackEntryCount == 0) {
                requireActivity().onBackPressed()
            } else {
                requireActivity().supportFragmentManager.popBackStack()
            }
        } catch (exception: Exception) {
            Logger.logException(exception)
        }
    }

    /**
     * Both dialogs can't be cancelled, so the user must tap the button, whose listener only
     * dismisses the dialog.
     */
    private fun showInvalidNameFormatDialog() {
        MaterialAlertDialogBuilder(requireActivity())
            .setCancelable(false)
            .setTitle(R.string.account_title_wrong_name_format)
            .setMessage(R.string.account_message_please_dont_use_character)
            .setPositiveButton(getString(R.string.contest_button_gotit)) { _, _ ->
            }.create().show()
    }

    private fun showNoInternetLogoutDialog() {
        MaterialAlertDialogBuilder(requireActivity())
            .setCancelable(false)
            .setTitle(R.string.all_no_internet)
            .setMessage(R.string.dialog_message_no_internet)
            .setPositiveButton(R.string.button_ok) { _, _ ->
            }.create().show()
    }

    override fun onResume() {
        super.onResume()
        // Dispatched on every resume, not only on first display, so returning from the background
        // triggers it again.
        viewModel.dispatch(UpdateNameAction.OnViewShown)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        // A recreated view has a new, empty EditText, so clearing this makes setName write the
        // state's name even if it equals the name the old view showed.
        lastShownName = null
        setUpToolbar()
        setViewListeners()
        observeUpdateNameViewModel()
    }
}
