/*
 * Shows the satellites visible from one position as a searchable, selectable list in a dialog. The
 * constructor loads the list, keeps an unfiltered copy in allSatellites and reads the current
 * choice from the view model. The Filter narrows the shown list by name, and each bound row
 * highlights the search text and tints the chosen satellite. A click records the choice by name,
 * posts the satellite to the model and dismisses the dialog.
 */
package de.renbedex.satellitefinder.Adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.SatelliteFinderApplication
import de.renbedex.satellitefinder.databinding.RecyclerSatselectItemBinding
import de.renbedex.satellitefinder.model.SatFinderViewModel
import de.renbedex.satellitefinder.model.Satellites
import de.renbedex.satellitefinder.model.objects.Position
import de.renbedex.satellitefinder.model.objects.SatellitePosition

import java.util.Locale

class SatSelectAdapter(position: Position, model: SatFinderViewModel, fragment: DialogFragment) :
    RecyclerView.Adapter<SatSelectAdapter.ViewHolder>(), Filterable {

    private val TAG = "SatelliteFinder_SatSelectAdapter"

    lateinit var _binding: RecyclerSatselectItemBinding

    /**
     * Row in the currently shown list, which can be the filtered list, so after a new filter it
     * may point at a different satellite.
     */
    var selected_position: Int = RecyclerView.NO_POSITION
    /**
     * Highlighting goes by this name rather than by row, so the chosen satellite stays tinted when
     * filtering moves it. It is empty when the model has no satellite yet.
     */
    var selected_position_sat : String = ""

    var satellites: ArrayList<SatellitePosition>

    var model : SatFinderViewModel

    var fragment : DialogFragment;

    var searchText : String = "";

    /**
     * Never replaced after init; each filter pass starts from this full list, so filters do not
     * narrow each other.
     */
    val allSatellites: ArrayList<SatellitePosition>;

    init {
        // Ids are places in the unfiltered list (see getItemId), so an id denotes one satellite
        // whatever the filter shows.
        setHasStableIds(true);
        satellites = Satellites.satelliteAtPosition(position);
        allSatellites = satellites!!.clone() as ArrayList<SatellitePosition>
        this.model = model;
        this.fragment = fragment;

        // Taken from the model so the satellite chosen before the dialog opened is tinted on first
        // display.
        selected_position_sat = model.satellite.value?.let { it.name } ?: ""
    }

    inner class ViewHolder(binding: RecyclerSatselectItemBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        val _binding: RecyclerSatselectItemBinding

        init {
            this._binding = binding
            _binding.satSelectCardView.setOnClickListener(this);
        }

        fun bind(satPosition: SatellitePosition, position: Int)
        {
            setHighLightedText(_binding.txtSatName, searchText)

            // Compares names, so any row whose satellite has the selected name gets the gray
            // background and every other row is reset to transparent, which matters because
            // holders are reused.
            val color = if (selected_position_sat.compareTo(satellites[position].satellite.name) == 0
            ) {
                SatelliteFinderApplication.getSatFinderAppContext()!!.resources.getColor(R.color.light_gray2, null)
            } else {
                Color.TRANSPARENT
            }
            _binding.satSelectCardView.setBackgroundColor(color)
        }

        override fun onClick(view: View?) {

            // The holder can lose its place between the tap and this callback, for example during
            // a data refresh; a tap then does nothing.
            if(absoluteAdapterPosition == RecyclerView.NO_POSITION)
                return

            Log.d(TAG,"absoluteAdapterPosition: " + absoluteAdapterPosition);

            // Updating old as well as new positions
            if (selected_position != RecyclerView.NO_POSITION) {
                notifyItemChanged(selected_position);
            }
            selected_position = absoluteAdapterPosition;
            val position = satellites[selected_position];
            selected_position_sat = position.satellite.name ;
            notifyItemChanged(selected_position);

            // postValue delivers the value to observers on the main thread later, so the model is
            // not yet updated when the dialog is dismissed on the next line.
            model.satellite.postValue(position.satellite);
            fragment.dismiss();
        }


        fun setHighLightedText(tv: TextView, textToHighlight: String) {
            val lowerText = tv.text.toString().lowercase(Locale.getDefault())
            // This match is case-insensitive. The span offset below lowercases only the name, so
            // it relies on searchText already being lowercased in publishResults.
            val ignoreCaseIndex = lowerText.indexOf(textToHighlight.lowercase(Locale.getDefault()))
            val wordToSpan: Spannable = SpannableString(tv.text)
            // Leaves the text unspanned when there is no case-insensitive match or the name is
            // empty. An empty search text matches at index 0.
            if(ignoreCaseIndex == -1 || lowerText.length == 0)
                return;

            val matchIndex = lowerText.indexOf(textToHighlight)
            if(matchIndex == -1) {
                Log.d(TAG,"setHighLightedText: " + lowerText + " | " + matchIndex + " out");
                return;
            }

            // Example: name "Alpha 2" and search "pha" give a match at 2, so the span covers
            // characters 2 to 5. An empty search gives a zero-length span.
            wordToSpan.setSpan(ForegroundColorSpan(Color.BLUE), matchIndex, matchIndex + textToHighlight.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            Log.d(TAG,"setHighLightedText: " + wordToSpan + " | ofe =" + matchIndex + " | " + (matchIndex + textToHighlight.length));
            tv.setText(wordToSpan, TextView.BufferType.SPANNABLE)
        }
    }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Create a new view holder
        val inflater = LayoutInflater.from(parent.context);
            _binding = RecyclerSatselectItemBinding.inflate(inflater);
        return ViewHolder(_binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        Log.d("ArrayPosition",position.toString());

        // The binding variable fills the row's fields; bind then applies the highlight and the
        // background on top of it.
        holder._binding.satellitePosition = satellites[position];
        holder.bind(satellites[position],position);
    }

    override fun getItemCount(): Int {
        // Return the size of your dataset (invoked by the layout manager)
        return satellites.size;
    }

    override fun getItemId(position: Int): Long {
        // Shown items come from allSatellites, so this index exists and stays the same for a
        // satellite under any filter.
        return allSatellites.indexOf(satellites[position]).toLong();
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on a worker thread, so it only reads allSatellites and builds a new list
             * instead of changing satellites. An empty constraint keeps every entry, because any
             * name contains "".
             */
            override fun performFiltering(constraint: CharSequence): Filter.FilterResults {

                val results = FilterResults() // Holds the Results of Filtering Values

                val filteredData: ArrayList<SatellitePosition> = ArrayList<SatellitePosition>()

                // Filter and Add to Filter List Set Filtered Values.
                for (i in allSatellites!!.indices) {
                    // The name and the constraint are both lowercased, so "PHA" matches "Alpha 2".
                    if (allSatellites!![i].satellite.name.
                            lowercase(Locale.getDefault())
                            .contains(constraint.toString().lowercase(Locale.getDefault())
                            )
                    ) filteredData.add(allSatellites!![i])
                }
                results.count = filteredData.size // Set Count
                results.values = filteredData // Set Filtered Values


                return results
            }

            override fun publishResults(
                constraint: CharSequence,
                results: Filter.FilterResults
            ) {

                // Rows shift after filtering, so the whole list is refreshed rather than single
                // items. The search text changes with the list, on the main thread that binds rows.
                searchText = constraint.toString().lowercase(Locale.getDefault());
                satellites = results.values as ArrayList<SatellitePosition>
                notifyDataSetChanged()
            }
        }
    }
}
