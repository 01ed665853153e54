/*
 * Shows a list of satellites for a latitude and longitude taken from the starting intent, lets the
 * user narrow it by typing, and returns the tapped one as the activity result. onCreate builds the
 * adapter from the position, then connects a list tap to finishing with RESULT_OK, and the text
 * field to the adapter's filter. markCurrentSatellite is the shared step. It finds the row whose
 * satellite text equals the satellite that was passed in and stores that row index in the adapter.
 * It therefore runs once after setup and again after each filter pass.
 */
package de.renbedex.satellietfinder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import de.renbedex.satellietfinder.activities.BaseActivity;
import de.renbedex.satellietfinder.helpers.SatellitePosition;
import de.renbedex.satellietfinder.models.SatelliteSelectionAdapter;

/**
 * Lists the satellites above the horizon at the given position, narrowed by the typed name prefix,
 * with the current one highlighted. A tap returns the chosen satellite as
 * MESSAGE_SELECTED_SATELLITE.
 */
public class SatSelectActivity extends AppCompatActivity {
    private SatelliteSelectionAdapter _adapter;
    private String _currentSatellite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sat_select);
        Intent intent = getIntent();
        // Missing extras fall back to 0.0 degrees, so a caller that sends no position gets the
        // list for latitude 0, longitude 0.
        Double latitude = intent.getDoubleExtra(BaseActivity._MESSAGE_LATITUDE, 0.0);
        Double longitude = intent.getDoubleExtra(BaseActivity._MESSAGE_LONGITUDE, 0.0);
        // May be null when the caller sends no satellite; then no row matches and nothing is
        // highlighted.
        _currentSatellite = intent.getStringExtra(BaseActivity.MESSAGE_SELECTED_SATELLITE);

        _adapter = new SatelliteSelectionAdapter(this, latitude, longitude);
        final ListView list = (ListView) findViewById(R.id.lstSatellites);
        list.setAdapter(_adapter);
        // Must run before the selection below, since it sets the adapter's last position that
        // setSelection reads.
        markCurrentSatellite();
        // -1 means no match, so only a found row is scrolled to.
        if (_adapter.getLastPosition() >= 0) {
            list.setSelection(_adapter.getLastPosition());
        }

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current, possibly filtered, list, so the item is
                // read back from the adapter itself.
                SatellitePosition satPos = (SatellitePosition) _adapter.getItem(position);
                Intent result = new Intent();
                result.putExtra(BaseActivity.MESSAGE_SELECTED_SATELLITE, satPos.getSatellite());
                setResult(RESULT_OK, result);
                finish();
            }
        });

        EditText filter = (EditText) findViewById(R.id.txtSatFilter);
        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering completes asynchronously; the listener fires once the new list is in
                // place.
                _adapter.getFilter().filter(s.toString(), new android.widget.Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {
                        // The highlight is a row index, so it is looked up again in the new list.
                        markCurrentSatellite();
                    }
                });
            }
        });
    }

    /**
     * Highlights the row of the satellite the finder points at, if it is shown.
     */
    private void markCurrentSatellite() {
        int position = -1;
        // Linear scan over the rows shown now; the first match wins.
        for (int i = 0; i < _adapter.getCount(); i++) {
            SatellitePosition satPos = (SatellitePosition) _adapter.getItem(i);
            if (satPos.getSatellite().toString().equals(_currentSatellite)) {
                position = i;
                break;
            }
        }
        _adapter.setLastPosition(position);
        // Redraws the rows so the old highlight goes away and the new one appears.
        _adapter.notifyDataSetChanged();
    }
}
