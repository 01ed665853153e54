/*
 * Builds the list of satellites currently above the horizon for a given latitude and longitude,
 * one row per satellite with name, elevation, azimuth and orbital position. The constructor
 * computes a SatellitePosition for every Satellite in Satellite.finderObjects. It keeps those with
 * positive elevation in two lists and sorts the displayed one by name. The filter searches the
 * full list by name prefix and swaps in a new displayed list, so getCount, getItem and getView
 * always read whichever list was last published. The highlighted row index is held separately and
 * set from outside.
 */
package de.renbedex.satellietfinder.models;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import de.renbedex.satellietfinder.R;
import de.renbedex.satellietfinder.helpers.Position;
import de.renbedex.satellietfinder.helpers.Satellite;
import de.renbedex.satellietfinder.helpers.SatellitePosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SatelliteSelectionAdapter extends BaseAdapter implements Filterable {
    private Context _context;
    /**
     * The list the adapter currently shows; each published filter result replaces it wholesale.
     */
    private ArrayList<SatellitePosition> _dataSource;
    /**
     * Every visible satellite found at construction; the filter always searches this list, so both
     * narrowing and widening the text work from the full set.
     */
    private ArrayList<SatellitePosition> _dataSourceAll;
    private LayoutInflater _Inflater;
    /**
     * Row to highlight; -1 matches no row, so nothing is highlighted until setLastPosition is
     * called.
     */
    private Integer _lastPosition = -1;
    /**
     * Orders by the satellite's toString text, which is the same text shown as the row name and
     * matched by the filter.
     */
    final Comparator<SatellitePosition> comp=new Comparator<SatellitePosition>(){
        @Override
        public int compare(SatellitePosition lhs, SatellitePosition rhs) {
            return (lhs.getSatellite().toString().compareTo(rhs.getSatellite().toString()));
        }};
    public SatelliteSelectionAdapter(Context context, Double latitude, Double longitude)
    {
        _context = context;
        _dataSource = new ArrayList<SatellitePosition>();
        _dataSourceAll = new ArrayList<SatellitePosition>();

        for (FinderObject s: Satellite.finderObjects) {
            if(s instanceof  Satellite)
            {
                Satellite sat = (Satellite) s;
                // Position takes longitude first, then latitude. The elevation check below
                // truncates with intValue, so a satellite at 0.7 degrees counts as 0 and is left
                // out.
                SatellitePosition satPos = new SatellitePosition(sat, new Position(longitude,latitude));

                // only satellites above the horizon are listed
                if(satPos.getElevation().intValue()>0) {
                    this.getDataSource().add(satPos);
                    _dataSourceAll.add(satPos);
                }
            }


        }

        // Sorting by name gives the initial, unfiltered order of the rows.
        Collections.sort(this.getDataSource(),comp);
        // getView depends on this inflater, so it must be set before the list is shown.
        _Inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.getDataSource().size();
    }

    @Override
    public Object getItem(int position) {
        return this.getDataSource().get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row, so a highlight set on an earlier row cannot carry over
        // to another position.
        View rowView= _Inflater.inflate(R.layout.layout_sat_select, parent,false);
        if(rowView != null)
        {
            TextView txtAzimut = (TextView) rowView.findViewById(R.id.txtAzimut);
            TextView txtElevation = (TextView) rowView.findViewById(R.id.txtElevation);
            TextView txtSatName = (TextView) rowView.findViewById(R.id.txtSatName);
            TextView txtangle = (TextView) rowView.findViewById(R.id.txtangle);


            SatellitePosition satP=(SatellitePosition) getItem(position);
            txtSatName.setText(satP.getSatellite().toString());
            txtElevation.setText(satP.getElevation().toString() + "°");
            txtAzimut.setText(satP.getAzimut().toString() + "°");


            // The longitude sign picks the suffix: 19.2 gives "(label:19.2 " plus the R.string.O
            // text and ")", -5.0 gives "5.0 " with the R.string.W text; exactly 0 also takes the W
            // text.
            Double longitude = satP.getSatellite().getLaengengrad();
            Double absLongitude = Math.abs(longitude);
            String strOP = _context.getResources().getString(R.string.orbital_position);
            strOP = "(" + strOP + ":" + absLongitude.toString() + " " ;
            if(longitude>0)
                txtangle.setText(strOP + _context.getResources().getString(R.string.O) + ")");
            else
                txtangle.setText(strOP +_context.getResources().getString(R.string.W) + ")");
             // Highlight the last selected row
            if (getLastPosition() != null && getLastPosition() == position) {
                rowView.setBackgroundColor(Color.LTGRAY);
            }

            return rowView;
        }
        // Reached only if inflate returned null.
        return  null;
    }

    //region Helpers

    public ArrayList<SatellitePosition> getDataSource() {
        return _dataSource;
    }

    public Integer getLastPosition() {
        return _lastPosition;
    }
    /**
     * The setter does not call notifyDataSetChanged, so the new highlight shows only after the
     * list is redrawn.
     */
    public void setLastPosition(Integer lastPosition) {
         _lastPosition = lastPosition;
    }
    //endregion

    @Override
    public Filter getFilter(){
        // A new Filter is created on each call; both of its callbacks read and write the adapter's
        // own fields.
        Filter filter=new Filter(){
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults=new FilterResults();
                ArrayList<SatellitePosition> tempList=new ArrayList<SatellitePosition>();
                //constraint is the text to filter against.
                for(SatellitePosition satPos:_dataSourceAll){
                    // Case-insensitive prefix match on the displayed name: "abc" matches "Abc 2"
                    // but not "X Abc". An empty constraint matches every entry and restores the
                    // full visible set.
                    if((satPos.getSatellite().toString().toLowerCase()).startsWith(constraint.toString().toLowerCase()))
                        tempList.add(satPos);
                }
                // _dataSourceAll keeps the table's order, so the result is sorted by name as the
                // unfiltered list is.
                Collections.sort(tempList, comp);

                filterResults.count=tempList.size();
                filterResults.values=tempList;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence contraint, FilterResults results){
                if (results != null) {

                    // results.values is the ArrayList built in performFiltering, hence the
                    // unchecked cast. The highlight index is not reset, so it now points into the
                    // new list.
                    _dataSource = (ArrayList) results.values;
                    notifyDataSetChanged();
                }
            }
        };
        return filter;
    }


}
