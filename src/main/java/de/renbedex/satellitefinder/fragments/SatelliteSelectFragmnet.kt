/*
 * Shows a dialog listing satellites from the activity's shared view model, filters the list as the
 * user types, and scrolls to the satellite that is already selected. onCreate fetches the model.
 * onCreateView then builds the adapter before the controls, so the text watcher always has an
 * adapter to filter. onResume sizes the window relative to the screen. onDismiss passes the close
 * on to a listening parent fragment.
 */
package de.renbedex.satellitefinder.fragments

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import de.renbedex.satellitefinder.Adapter.SatSelectAdapter
import de.renbedex.satellitefinder.databinding.FragmentSatelliteSelectFragmnetBinding
import de.renbedex.satellitefinder.fragments.base.BaseDialogFragment
import de.renbedex.satellitefinder.model.SatFinderViewModel
import de.renbedex.satellitefinder.model.objects.Position

class SatelliteSelectFragmnet : BaseDialogFragment() {
    private lateinit var _binding: FragmentSatelliteSelectFragmnetBinding
    private lateinit var adapter: SatSelectAdapter
    private lateinit var model: SatFinderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity-scoped delegate shares one model with the host activity, and
        // setupRecyclerView reads it in onCreateView.
        val model: SatFinderViewModel by activityViewModels()
        this.model = model
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSatelliteSelectFragmnetBinding.inflate(layoutInflater)
        setupRecyclerView()
        setupControls()
        // A transparent window background leaves only the layout's own background visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return _binding.root
    }

    private fun setupControls() {
        _binding.button.setOnClickListener {
            // Clearing the field fires onTextChanged, which re-runs the filter with empty text.
            _binding.txtSatFilter.text?.clear()
        }
        _binding.btnCancel.setOnClickListener {
            dismiss()
        }
        _binding.txtSatFilter.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The filter runs on every keystroke, and android.widget.Filter publishes its
                // results asynchronously.
                adapter.filter.filter(s)
            }

        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only a parent that implements the listener hears about the close; any other parent is
        // ignored.
        val parent = parentFragment
        if (parent is DialogInterface.OnDismissListener) parent.onDismiss(dialog)
    }

    private fun setupRecyclerView() {
        // When no position is known yet, the adapter gets Position(0.0, 0.0).
        val position = model.currentPosition.value ?: Position(0.0, 0.0)
        adapter = SatSelectAdapter(position, model, this)
        _binding.recyclerView.adapter = adapter
        _binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        _binding.recyclerView.adapter = adapter

        // Scroll to the currently selected satellite, if it is in the list
        val selected = adapter.selected_position_sat
        // Names must match exactly for compareTo to return 0; with no match, indexOfFirst returns
        // -1 and the scroll is skipped.
        val index = adapter.allSatellites.indexOfFirst {
            it.satellite.name.compareTo(selected) == 0
        }

        if (index >= 0) {
            _binding.recyclerView.scrollToPosition(index)
        }
    }

    override fun onResume() {
        super.onResume()
        startObservers()
        // The size comes from the system display metrics, so a 1080x2400 screen gives a 1026x2040
        // dialog.
        val displayMetrics = Resources.getSystem().displayMetrics
        val rect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        val dialog = dialog!!
        val window = dialog.window
        if (window != null) {
            val params = window.attributes
            val width = (rect.width() * 0.95).toInt()
            val height = (rect.height() * 0.85).toInt()
            params.width = width
            params.height = height
            window.attributes = params
        }
    }

    override fun onPause() {
        super.onPause()
        startObservers()
    }

    private fun startObservers() {

    }

    private fun stopObservers() {

    }
}
