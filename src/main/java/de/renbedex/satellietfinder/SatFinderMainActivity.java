/*
 * Runs the main satellite-finder screen: a compass and map that turn with the device heading,
 * texts that say which way and how far to turn toward the chosen satellite, and a calibration hint
 * driven by sensor accuracy. The inherited model receives sensor and location updates between
 * onResume and onPause, and calls back onModelChanged, which sends each kind of change to its own
 * UI update. The same class meters free use: an activation count and a usage-period start are kept
 * in preferences, and once 31 activations are reached without a stored purchase the controls are
 * hidden and the shop screen opens. Purchase state comes from the shop screen's result or from a
 * one-time query of the billing service.
 */
package de.renbedex.satellietfinder;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import de.renbedex.satellitefinder.Layouts.RoundedLayout;
import de.renbedex.satellietfinder.activities.BaseActivity;
import de.renbedex.satellietfinder.activities.CalibrateActivity;
import de.renbedex.satellietfinder.activities.InitialHowtoActivity;
import de.renbedex.satellietfinder.activities.ShopingCartActivity;
import de.renbedex.satellietfinder.exeptions.PositionRequestNotPossible;
import de.renbedex.satellietfinder.globals.Accuracy;
import de.renbedex.satellietfinder.globals.InAppProducts;
import de.renbedex.satellietfinder.globals.Settings;
import de.renbedex.satellietfinder.helpers.Satellite;
import de.renbedex.satellietfinder.helpers.SatellitePosition;
import de.renbedex.satellietfinder.models.FinderModel;
import de.renbedex.satellietfinder.models.FinderObject;
import de.renbedex.satellietfinder.models.IModelChangeListener;
import de.renbedex.satellietfinder.models.ModelChangeObservable;
import de.renbedex.satellietfinder.models.ModelChangeObservable.WhatHasChanged;
import de.renbedex.satellietfinder.views.CompassView;
import de.renbedex.satellietfinder.views.FinderMapView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Depends on the inherited model, sensor manager, sensors and location manager, plus the message
 * keys it sends to and reads from the satellite selection screen.
 */
public class SatFinderMainActivity extends BaseActivity implements OnMapReadyCallback, IModelChangeListener {

    CompassView _compass;
    TextView _debug;
    View _elevationView;
    Button _btnSatSelect;
    TextView _txtSatPosition;
    TextView _txtGrad;
    TextView _txtDrehen;
    TextView _txtAnweisung;
    TextView _txtWohin;
    TextView _txtLaengengrad;
    TextView _txtBreitengrad;
    ImageView _imgHelpCalibrate;
    TextView _txtCalibrateText;
    TextView _txtRemainingCount;
    ImageView _shoppingCartImage;
    TextView _txtRemainingFreeUsesText;
    /**
     * Set back to true at the end of every onResume and set to false by onActivityResult, which
     * runs just before that onResume, so the timed hint is skipped once after returning from any
     * screen opened with one of the three request codes.
     */
    boolean _showHint = true;
    Boolean _automaticCalibrationPassed = false;

    /**
     * Preference key for the stored activation count, read by loadActivationCount and written on
     * pause, after activity results and on a period reset.
     */
    static final String ActivationCount = "ActivationCount";
    /**
     * Preference key for the start of the usage period, in epoch milliseconds; a missing value
     * reads as -1.
     */
    static final String CurrentRunningPeriodStarted = "CurrentRunningPeriodStarted";
    public static final String IsInitialPurchaseCheck = "IsInitialPurchaseCheck";
    public static final String IsProductPurchased = "IsProductPurchased";
    /**
     * In-memory activation count: raised by one per start or resume once the map is ready, lowered
     * by one when the user leaves for help, video or another screen, and reloaded from preferences
     * at each purchase check.
     */
    private Integer _activationCount = 0;
    /**
     * Threshold for locking: getPoweuserState is true from a count of 31 on, and the
     * remaining-uses label shows 31 minus the count.
     */
    public static final int PurchaseRunCount = 31;
    /**
     * -1 means no period start has been read or stored yet; getCurrentUsagePeriode replaces it
     * with the stored value or with the current time.
     */
    Long _currentUsagePeriodStartedAt = -1L;

    boolean _isBlocked = false;
    boolean _isProductPurchased = false;

    /**
     * Request code of the screen that most recently returned a result, or 0.
     * updatePurchaseControlls reads it before onResume resets it, so returning from the shop does
     * not open the shop again at once.
     */
    int _lastRequestedDialog = 0;
    /**
     * Unwrapped compass rotation in degrees that the last animation ended at; null makes the next
     * heading start a fresh rotation with no sweep. Cleared on pause.
     */
    Integer calculatedAngle = null;
    /**
     * Angle the current rotation animation starts from, the end angle of the previous one.
     */
    Integer startAngle = 0;

    /**
     * Um Toastvibrator zu vermeiden.
     */
    boolean _lastHeadingWasPerfect = false;
    /**
     * Azimuth from the previous heading update, used to turn the new heading into a change of
     * angle.
     */
    Integer _lastHeading = 0;

    Vibrator _vibrator = null;

    /**
     * Hides the calibration hint; cancelled at the next resume and at destroy.
     */
    Timer _hintTimer = null;

    @Deprecated
    Queue<Integer> filterNach = new LinkedList<Integer>();

    Queue<Integer> filterVon = new LinkedList<Integer>();

    private AdView mAdView;

    /**
     * Until onMapReady has run, onResume neither checks purchasing nor counts an activation;
     * onMapReady does both itself.
     */
    Boolean _mapReady = false;

    /**
     * While false, the debug text view is hidden and setDebugInfo does nothing.
     */
    boolean _debugMode = false;

    /**
     * Request codes for startActivityForResult; onActivityResult branches on them and stores the
     * last one in _lastRequestedDialog.
     */
    public static final int SELECT_SAT_DIALOG = 10001;

    public static final int SELECT_PURCHASE_DIALOG = 10002;

    public static final int SELECT_CALIBRATE_DIALOG = 10003;

    /**
     * Needs the content view to be set first, since every view here comes from findViewById. Also
     * registers the elevation and azimuth views with the model, starts the banner ad and may start
     * the billing check.
     */
    private void initWidgeds() {

        _compass = (CompassView) findViewById(R.id.comapssView);
        _compass.setShapeCircle(true);
        _compass.showBorder(true);
        _compass.setBorderWidth(2);

        _txtGrad = (TextView) findViewById(R.id.txtGrad);
        _txtSatPosition = (TextView) findViewById(R.id.txtSatPosition);
        _txtDrehen = (TextView) findViewById(R.id.txtdrehen);
        _txtAnweisung = (TextView) findViewById(R.id.txtAnweisung);

        _txtWohin = (TextView) findViewById(R.id.txtWohin);

        _txtLaengengrad = (TextView) findViewById(R.id.txtLaengengradVal);
        _txtBreitengrad = (TextView) findViewById(R.id.txtBreitengradVal);

        _imgHelpCalibrate = (ImageView) findViewById(R.id.imgHelpHyperlink);
        _txtCalibrateText = (TextView) findViewById(R.id.txtCalibrate);

        _txtRemainingCount = (TextView) findViewById(R.id.txtRemainingCount);
        _txtRemainingFreeUsesText = (TextView) findViewById(R.id.txtRemainingFreeUsesText);
        _shoppingCartImage = (ImageView) findViewById(R.id.shoppingCartImage);

        _debug = (TextView) findViewById(R.id.debug);
        // The debug view is only hidden here; with _debugMode false it stays gone for the life of
        // the activity.
        if (!_debugMode) {
            _debug.setVisibility(View.GONE);
        }

        _btnSatSelect = (Button) findViewById(R.id.btnSatSelect);

        // Both the help image and the calibration text open the calibration video; returning true
        // consumes the touch so nothing else handles it.
        _imgHelpCalibrate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                showCalibrationVideo();
                return true;
            }
        });
        _txtCalibrateText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                showCalibrationVideo();
                return true;
            }
        });

        
        _elevationView = findViewById(R.id.elevationView);

        // A view is registered with the model only when its class implements the listener
        // interface; any other view gets no model updates.
        if(_elevationView instanceof IModelChangeListener) {
            _model.registerModelCHangeListener((IModelChangeListener) _elevationView);
        }
        
        View azimuthView =  findViewById(R.id.azimuthView);

        if(azimuthView instanceof IModelChangeListener) {
            _model.registerModelCHangeListener((IModelChangeListener) azimuthView);
        }
            

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // The second call runs only when no purchase is stored, and it writes its flag on first
        // use, so the billing query starts at most once per installation until that preference is
        // cleared.
        if (!getIsProductPurchased() && !getIsInitialPurchaseCheck()) {
            InternaBillingChecker checker = new InternaBillingChecker();

            checker.startPreviousPurchaseyCheck();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate and setContentView for the inflated layout
        // to use it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sat_finder_main);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // Runs after setContentView because it looks up views in the inflated layout.
        initWidgeds();

        if (Settings.canEnableHardwareAcceleration()) {
            // Turn on hardware-acceleration.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        MapView mapView = (MapView) findViewById(R.id.satFinderMapView);

        if (mapView != null) {
            // The map view has to receive onCreate with the saved state before getMapAsync;
            // onPause, onResume and onDestroy forward the rest of its lifecycle.
            mapView.onCreate(savedInstanceState);
            mapView.getMapAsync(this);
        }

        // May be null, which vibrate checks for.
        _vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

    }

    /**
     * Runs once the map is available: it binds the compass to map and model, seeds the model with
     * a last known location, restores the saved satellite and zoom, then runs the first purchase
     * check and counts this start.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        CompassView compass = (CompassView) findViewById(R.id.comapssView);

        // Without the compass nothing here can be set up, so _mapReady stays false and onResume
        // keeps skipping the purchase logic.
        if (compass == null)
            return;

        try {
            compass.init(googleMap, _model);

            Location lastLoc = null;

            try {
                // GPS fix first, then the network provider if GPS has none; a missing permission
                // throws SecurityException, which only skips this seeding, as location updates
                // start once permission is granted.
                lastLoc = _locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                if (lastLoc == null)
                    lastLoc = _locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            } catch (SecurityException e) {
                //ignor for load only
            }

            if (lastLoc != null)
                _model.onLocationChanged(lastLoc);

            Log.d("Init", "Map ready");

            loadDefaults();
            _mapReady = true;
            // checkPurchaseing reloads the count from preferences, so the increment below must
            // follow it or it would be overwritten. Example: stored 30 gives an unblocked screen,
            // then the count becomes 31 and the label shows 0 remaining uses.
            checkPurchaseing();

            _activationCount = getActivationCount() + 1;

            updatePurchaseControlls();

        } catch (Exception exc) {
            // Any failure is only logged; if it happens before _mapReady is set, onResume keeps
            // skipping the purchase check.
            Log.e("Init", "Map ready", exc);
        }
    }


    /**
     * Restores the satellite and map zoom stored by storeDefaults. With nothing stored, the
     * satellite name is an empty string and the zoom falls back to 18.
     */
    private void loadDefaults() {
        try {
            Log.d("Init", "loadDefaults");
            SharedPreferences defs = getPreferences(Context.MODE_PRIVATE);
            String satName = defs.getString(getString(R.string.last_satellite), "");
            Integer defZoom = 18;
            defZoom = defs.getInt(getString(R.string.last_zoom), defZoom);
            Satellite sat = Satellite.find(satName);
            _model.setSatellite(sat);
            // Zoom is applied only when the compass already has a map view, which is why this runs
            // from onMapReady.
            if (_compass != null && _compass.getMapView() != null)
                _compass.getMapView().setZOOM(defZoom);

        } catch (Exception exc) {
            exc.printStackTrace();
        }

    }

    /**
     * Saves the selected satellite's name and the current zoom. Nothing is written when no
     * satellite is selected, the zoom only with a map view, and any exception is dropped.
     */
    private void storeDefaults() {
        try {
            SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            if (_model.getSatellite() != null) {
                editor.putString(getString(R.string.last_satellite), _model.getSatellite().toString());
                if (_compass != null && _compass.getMapView() != null)
                    editor.putInt(getString(R.string.last_zoom), _compass.getMapView().getZOOM());
            }

            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a read made right after sees the new values.
            editor.apply();
        } catch (Exception exc) {

        }
    }

    /**
     * Overwrites the in-memory count with the stored one, 0 if none, discarding any change made
     * since the last store.
     */
    private void loadActivationCount() {
        try {
            SharedPreferences defs = getPreferences(Context.MODE_PRIVATE);
            _activationCount = defs.getInt(ActivationCount, 0);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    private void storeActivationCount() {
        try {
            SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(ActivationCount, getActivationCount());
            editor.apply();
        } catch (Exception exc) {
            if (exc.getMessage() != null) {
                Log.e("storeActivationCount", exc.getMessage());
            }
        }
    }

    public Integer getActivationCount() {
        return _activationCount;
    }

    /**
     * Starts location updates when fine location is granted; otherwise asks for it, and
     * onRequestPermissionsResult starts the updates once the user grants it.
     */
    private void startLocationChangeRequests() {

        // Must match the case value in onRequestPermissionsResult.
        final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1966;
        Integer permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        // checkSelfPermission returns PERMISSION_DENIED, which is -1, when not granted and 0 when
        // granted, so a negative value means ask.
        if (permissionCheck < 0) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        } else {
            try {
                _model.startPositionChangeRequests(_locationManager);
            } catch (PositionRequestNotPossible positionRequestNotPossible) {
                showErrorMessage(R.string.error_msg_no_pos);
            }
        }

    }

    /**
     * Returns the stored flag and, when it is false, stores true, so the first call on an
     * installation returns false and every later one returns true.
     */
    private boolean getIsInitialPurchaseCheck() {
        boolean res = false;
        try {
            SharedPreferences defs = getPreferences(Context.MODE_PRIVATE);
            res = defs.getBoolean(IsInitialPurchaseCheck, false);

            if (!res) {
                SharedPreferences.Editor editor = defs.edit();
                editor.putBoolean(IsInitialPurchaseCheck, true);
                editor.apply();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        return res;
    }

    /**
     * Returns the whole days elapsed since the stored period start; when no start is stored it
     * stores the current time, so the first call returns 0. The value is truncated: 47 hours give
     * 1, and 400 days give 400.
     */
    private Integer getCurrentUsagePeriode() {

        Calendar currentTimeStampNow = Calendar.getInstance();

        //Ensure Data is loaded from storage
        try {
            SharedPreferences defs = getPreferences(Context.MODE_PRIVATE);
            _currentUsagePeriodStartedAt = defs.getLong(CurrentRunningPeriodStarted, -1);
            if (_currentUsagePeriodStartedAt < 0) {
                SharedPreferences.Editor editor = defs.edit();
                _currentUsagePeriodStartedAt = currentTimeStampNow.getTimeInMillis();
                editor.putLong(CurrentRunningPeriodStarted, _currentUsagePeriodStartedAt);
                editor.apply();
            }
        } catch (Exception exc) {
            if (exc.getMessage() != null) {
                Log.e("getCurrentUsagePeriode", exc.getMessage());
            }
            exc.printStackTrace();
        }


        Calendar currentTimeStampStored = Calendar.getInstance();
        // If reading preferences failed, this uses the field's previous value, -1 when it was
        // never loaded.
        currentTimeStampStored.setTimeInMillis(_currentUsagePeriodStartedAt);

        Long hours = (currentTimeStampNow.getTimeInMillis() - currentTimeStampStored.getTimeInMillis()) / 1000 / 60 / 60 / 24;
        return hours.intValue();
    }

    /**
     * Starts a new period from now and resets the count to 0 once more than 365 days have passed;
     * at exactly 365 days nothing changes. Both values are stored together so they stay
     * consistent.
     */
    private void checkOrResetRunningPeriod() {
        if (getCurrentUsagePeriode() > 365) {
            try {
                SharedPreferences defs = getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = defs.edit();
                _currentUsagePeriodStartedAt = Calendar.getInstance().getTimeInMillis();
                _activationCount = 0;
                editor.putLong(CurrentRunningPeriodStarted, _currentUsagePeriodStartedAt);
                editor.putInt(ActivationCount, getActivationCount());
                editor.apply();
            } catch (Exception exc) {
                if (exc.getMessage() != null) {
                    Log.e("checkOrResetRunPeriod", exc.getMessage());
                }
                exc.printStackTrace();
            }
        }
    }

    /**
     * True from 31 activations on: a count of 30 gives false, 31 gives true.
     */
    protected boolean getPoweuserState() {
        return getActivationCount() >= PurchaseRunCount;
    }

    /**
     * Reloads and period-checks the count, then hides the controls when the limit is reached and
     * no purchase is stored, or shows them otherwise. The compass gets the same blocked state.
     */
    protected void checkPurchaseing() {
        Log.d("Init", "checkPurchaseing");

        loadActivationCount();

        checkOrResetRunningPeriod();

        if (getPoweuserState() && !getIsProductPurchased()) {
            _isBlocked = true;
            _compass.setIsBlocked(true);

            _elevationView.setVisibility(CompassView.INVISIBLE);
            _btnSatSelect.setVisibility(CompassView.INVISIBLE);
            _txtSatPosition.setVisibility(CompassView.INVISIBLE);
            _txtAnweisung.setVisibility(CompassView.INVISIBLE);
            _txtWohin.setVisibility(CompassView.INVISIBLE);
            _txtDrehen.setVisibility(CompassView.INVISIBLE);
        } else {
            _isBlocked = false;
            _compass.setIsBlocked(false);
            _elevationView.setVisibility(CompassView.VISIBLE);
            _btnSatSelect.setVisibility(CompassView.VISIBLE);
            // In the unblocked branch the satellite azimuth text is shown only when a satellite is
            // selected; onModelChanged shows it once one is chosen.
            if (_model.getSatellite() != null)
                _txtSatPosition.setVisibility(CompassView.VISIBLE);

            _txtAnweisung.setVisibility(CompassView.VISIBLE);
            _txtWohin.setVisibility(CompassView.VISIBLE);
            _txtDrehen.setVisibility(CompassView.VISIBLE);
        }
    }

    /**
     * Reads the stored purchase flag on every call and caches it; if reading fails, the last
     * cached value is returned.
     */
    protected boolean getIsProductPurchased() {
        try {
            SharedPreferences defs = getPreferences(Context.MODE_PRIVATE);
            _isProductPurchased = defs.getBoolean(IsProductPurchased, false);
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        return _isProductPurchased;
    }

    /**
     * Replaces the position display with the error text.
     */
    private void showErrorMessage(Integer resId) {

        showErrorArea(true);

        TextView txtError = (TextView) findViewById(R.id.idErrorText);
        if (txtError != null)
            txtError.setText(R.string.error_msg_no_pos);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Other request codes fall through to the superclass call below.
        switch (requestCode) {
            case 1966: {
                int index = 0;
                // Walks permissions and grantResults together by index, and starts position
                // updates only for a granted fine-location permission.
                for (String permission : permissions) {
                    if (grantResults[index] == PackageManager.PERMISSION_GRANTED
                            && permission.compareToIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
                        try {
                            _model.startPositionChangeRequests(_locationManager);
                        } catch (PositionRequestNotPossible positionRequestNotPossible) {
                            showErrorMessage(R.string.error_msg_no_pos);
                        }
                    }
                    index++;
                }

            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {

        if (mAdView != null)
            mAdView.pause();

        // Forwards the pause to the map view, matching onCreate, onResume and onDestroy.
        FinderMapView mapView = (FinderMapView) findViewById(R.id.satFinderMapView);
        if (mapView != null)
            mapView.onPause();

        // Unregisters the model from sensors and location before the state is stored, so no
        // updates arrive while paused; onResume registers both again.
        _sMan.unregisterListener(_model);

        _locationManager.removeUpdates(_model);

        storeDefaults();

        // Stores the in-memory count, which includes the increment made when this screen was
        // started or resumed.
        storeActivationCount();

        //Um ein direktesspringen zu vermeiden
        calculatedAngle = null;

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        final RoundedLayout txtCalibrationHint = (RoundedLayout) findViewById(R.id.hintToCalibrate);
        Log.d("Init", "onResume");

        if (_mapReady) {
            // Recounts after returning: the purchase check reloads the stored count, including any
            // decrement written by onActivityResult just before, and this start then adds one.
            checkPurchaseing();

            _activationCount = getActivationCount() + 1;
        }

        if (_showHint) {
            txtCalibrationHint.setVisibility(RoundedLayout.VISIBLE);

            // A timer from an earlier resume is cancelled so it cannot hide a hint that was shown
            // again.
            if (_hintTimer != null)
                _hintTimer.cancel();
            _hintTimer = new Timer();
            _hintTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Timer tasks run on a background thread, so the view change is posted to the
                    // UI thread; the hint disappears 3000 ms after the resume.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final RoundedLayout txtCalibrationHint = (RoundedLayout) findViewById(R.id.hintToCalibrate);
                            txtCalibrationHint.setVisibility(RoundedLayout.INVISIBLE);
                        }
                    });
                }
            }, 3000);
        }

        if (_mapReady) {
            // Reads _lastRequestedDialog before it is reset to 0 at the end of this method.
            updatePurchaseControlls();
        }

        if (mAdView != null)
            mAdView.resume();

        FinderMapView mapView = (FinderMapView) findViewById(R.id.satFinderMapView);
        if (mapView != null)
            mapView.onResume();

        showErrorArea(false);


        _sMan.registerListener(_model, _magnetField, SensorManager.SENSOR_DELAY_NORMAL);
        _sMan.registerListener(_model, _acceloremeter, SensorManager.SENSOR_DELAY_NORMAL);

        startLocationChangeRequests();

        // Model changes reach onModelChanged only after this registration.
        _model.registerModelCHangeListener(this);

        _lastRequestedDialog = 0;
        _showHint = true;
    }

    /**
     * Shows the remaining free uses, or the days left in the lock once the count exceeds 31, and
     * opens the shop in that case unless the shop itself just returned. Example: count 20 shows
     * 11; count 32 gives -1, so the days-locked text with 365 minus the elapsed days is shown.
     */
    private void updatePurchaseControlls() {
        Log.d("Init", "updatePurchaseControlls");
        if (!getIsProductPurchased()) {
            Integer remainingUses = PurchaseRunCount - getActivationCount();
            Resources mResources = getResources();
            if (remainingUses >= 0) {
                _txtRemainingCount.setText(remainingUses.toString());
                _txtRemainingCount.setVisibility(View.VISIBLE);
                _txtRemainingFreeUsesText.setText(R.string.strRemainingFreeText);
            } else {
                Integer remainindDays = 365 - getCurrentUsagePeriode();
                String tmp = mResources.getString(R.string.DaysLocked).replace("#LockDays#", remainindDays.toString());
                _txtRemainingFreeUsesText.setText(tmp);
                _txtRemainingCount.setVisibility(View.INVISIBLE);

                if (_lastRequestedDialog != SELECT_PURCHASE_DIALOG) {
                    onShoppingCartClick(null);
                }
            }
        } else {
            // With a purchase stored, the counter, its label and the cart icon are hidden.
            _txtRemainingCount.setVisibility(View.INVISIBLE);
            _txtRemainingFreeUsesText.setVisibility(View.INVISIBLE);
            _shoppingCartImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {

        if (mAdView != null)
            mAdView.destroy();

        // Saves the satellite and zoom once more, then stops the hint timer so its task cannot run
        // after the activity is gone.
        storeDefaults();

        if (_hintTimer != null)
            _hintTimer.cancel();

        FinderMapView mapView = (FinderMapView) findViewById(R.id.satFinderMapView);
        if (mapView != null)
            mapView.onDestroy();

        _automaticCalibrationPassed = false;

        super.onDestroy();
    }

    /**
     * Toggles between the position display and the error text; if any of the three views is
     * missing, nothing changes.
     */
    void showErrorArea(Boolean show) {
        RelativeLayout positionView = (RelativeLayout) findViewById(R.id.layoutPosition);
        TextView youPosTxt = (TextView) findViewById(R.id.txtYourPosition);
        TextView txtError = (TextView) findViewById(R.id.idErrorText);

        if (positionView != null && youPosTxt != null && txtError != null) {
            if (show) {
                positionView.setVisibility(View.GONE);
                youPosTxt.setVisibility(View.GONE);
                txtError.setVisibility(View.VISIBLE);
            } else {
                positionView.setVisibility(View.VISIBLE);
                youPosTxt.setVisibility(View.VISIBLE);
                txtError.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens satellite selection only when the compass view exists.
     */
    public void onClick(View view) {

        CompassView compass = (CompassView) findViewById(R.id.comapssView);

        if (compass != null) {
            showDialog();
        }
    }

    /**
     * Lowers the count by one because leaving for the browser and coming back makes onResume add
     * one, so looking at help does not use up an activation.
     */
    public void onHelpClick(View view) {

        Resources mResources = getResources();
        _activationCount--;
        String url = "http://www.app-vendor.example/" + mResources.getText(R.string.help_path);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);

    }

    /**
     * Called from the cart icon and from updatePurchaseControlls with a null view. Passes the
     * usage state to the shop screen, whose result arrives in onActivityResult under
     * SELECT_PURCHASE_DIALOG.
     */
    public void onShoppingCartClick(View view) {

        Intent intent = new Intent(this, ShopingCartActivity.class);
        intent.putExtra("CURRENT_PERIOD", getCurrentUsagePeriode());
        intent.putExtra("ACTIVATION_COUNT", getActivationCount());
        intent.putExtra("POWERUSER_STATE", getPoweuserState());
        intent.putExtra("PURCHASED", getIsProductPurchased());
        startActivityForResult(intent, SELECT_PURCHASE_DIALOG);
    }

    /**
     * von onclick aufruf um re-kalibrieren zu zwingen
     *
     * @param view
     */
    public void onManualCalibrate(View view) {

        // The result only clears the hint flag and offsets the resume's count increment in
        // onActivityResult.
        Intent intent = new Intent(this, CalibrateActivity.class);

        startActivityForResult(intent, SELECT_CALIBRATE_DIALOG);
    }

    public void doCalibrationAnimation(Accuracy originalAccuracy) {
        doCalibrationAnimation(false, originalAccuracy);
    }

    public void doCalibrationAnimation(boolean history) {
        doCalibrationAnimation(false, Accuracy.ACCURACY_LOW);
    }

    public FinderModel getModel() {
        return _model;
    }

    /**
     * Resets the hint text and hides the calibration view, then picks the animation. With history
     * set the hint is always shown; otherwise high accuracy hides it, medium shows it with the
     * medium text in blue, and any other value shows it in red.
     */
    public void doCalibrationAnimation(boolean history, Accuracy accuracy) {
        final ViewGroup calibrateView = (ViewGroup) findViewById(R.id.calibrateView);
        TextView txtCalibrationHint = (TextView) findViewById(R.id.txtCalibrate);

        txtCalibrationHint.setText(R.string.calibrate);
        calibrateView.setVisibility(CompassView.INVISIBLE);

        if (history) {
            showCalibationHint(accuracy, calibrateView);
        } else {
            switch (accuracy) {
                case ACCURACY_HIGH:
                    hideCalibationHint(accuracy, calibrateView);
                    Log.d("doCalibrationAnimation", accuracy.toString());
                    txtCalibrationHint.setTextColor(getResources().getColor(android.R.color.holo_orange_dark));
                    break;
                case ACCURACY_MEDIUM:
                    txtCalibrationHint.setText(R.string.calibrate_medium);
                    txtCalibrationHint.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                    showCalibationHint(accuracy, calibrateView);
                    Log.d("doCalibrationAnimation", accuracy.toString());
                    break;
                default:
                    txtCalibrationHint.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                    txtCalibrationHint.setText(R.string.calibrate);
                    showCalibationHint(accuracy, calibrateView);
                    Log.d("doCalibrationAnimation", accuracy.toString());
                    break;
            }
        }
    }

    /**
     * Zooms the compass to the accuracy's zoom over 500 ms while fading the calibration view out
     * in 100 ms; when both end it hides that view and brings back the turn display and its tip
     * image.
     */
    private void hideCalibationHint(Accuracy accuracy, final ViewGroup calibrateView) {

        final ViewGroup turnDisplay = (ViewGroup) findViewById(R.id.turnDisplay);
        final ImageView spitzeImageView = (ImageView) findViewById(R.id.spitzeImageView);

        // ObjectAnimator drives the "Zoom" property through the compass's matching setter, so that
        // setter must exist for the zoom to change.
        ObjectAnimator anim = ObjectAnimator.ofFloat(_compass, "Zoom", accuracy.accuracyZoom().floatValue());
        anim.setDuration(500);

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(calibrateView, "alpha", 0f);
        anim2.setDuration(100);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(anim, anim2);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                calibrateView.setVisibility(TextView.INVISIBLE);
                turnDisplay.setVisibility(View.VISIBLE);
                spitzeImageView.setVisibility(View.VISIBLE);
                Log.d("calibrateView", "hide");
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                Log.d("calibrateView", "Start hide");
            }
        });

        animatorSet.start();
    }

    /**
     * Hides the turn display and tip image at once, then zooms the compass and fades the
     * calibration view in over 500 ms.
     */
    private void showCalibationHint(Accuracy accuracy, final ViewGroup calibrateView) {

        final ViewGroup turnDisplay = (ViewGroup) findViewById(R.id.turnDisplay);
        final ImageView spitzeImageView = (ImageView) findViewById(R.id.spitzeImageView);

        turnDisplay.setVisibility(View.INVISIBLE);
        spitzeImageView.setVisibility(View.INVISIBLE);

        ObjectAnimator anim = ObjectAnimator.ofFloat(_compass, "Zoom", accuracy.accuracyZoom().floatValue());
        anim.setDuration(500);

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(calibrateView, "alpha", 1.0f);
        anim2.setDuration(500);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(anim, anim2);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                super.onAnimationEnd(animation);

                Log.d("calibrateView", "show");
                // Forces full opacity at the end in case the animation ended early.
                calibrateView.setAlpha(1.0f);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Alpha is set to 0 before the view becomes visible, so the fade starts from
                // transparent instead of flashing fully visible.
                calibrateView.setAlpha(0.0f);
                calibrateView.setVisibility(TextView.VISIBLE);

                Log.d("calibrateView", "Start show");
            }
        });

        animatorSet.start();

    }

    /**
     * Turns the compass by the change in azimuth since the last update, then refreshes the heading
     * and satellite texts. Example: last heading 40 and new azimuth 50 give a change of -10, so
     * calculatedAngle goes from 40 to 50 and the view rotates from -40 to -50 degrees.
     */
    private void onMagneticPositionChanged() {

        try {

            Integer Winkel = _model.getAzimuth();
            Integer startWinkel = _lastHeading - Winkel;


            // After a reset, start and end are both the current azimuth, so the first animation
            // has no sweep and the change computed above is not used.
            if (calculatedAngle == null) {
                calculatedAngle = startAngle = Winkel;
            } else {
                startAngle = calculatedAngle;
                //Geänderete anrechnung der Kompasänderung der letzten Änderung unter Null und 360 graden
                calculatedAngle -= startWinkel;
            }

            // The angles are negated so the dial turns against the device heading, rotating about
            // the view's centre.
            RotateAnimation ra = new RotateAnimation(startAngle * (-1),
                    calculatedAngle * (-1),
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            ra.setDuration(250);
            // fillAfter keeps the view at the end angle; without it the compass would jump back
            // once the 250 ms animation finishes.
            ra.setFillAfter(true);


            ra.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    _compass.testInvalidate();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            _compass.startAnimation(ra);

            // Stored after the animation starts so the next update measures its change from this
            // azimuth.
            _lastHeading = Winkel;

            _txtGrad.setText(_model.getLastMeasuredAzimuth().intValue() + "°");

            _txtSatPosition.setText(getString(R.string.azimuth) + " " + _model.getSatelliteAzimut().toString() + "°");

            // Any exception in this update is dropped and the frame is skipped.
            updateRotateText();
        } catch (Exception exc) {
        }

    }
    
    /**
     * A satellite azimuth of 0 or less counts as no satellite, so the texts are left unchanged.
     */
    private void onSatelliteChanged() {

        if (_model.getSatelliteAzimut() > 0) {
            _txtSatPosition.setText(getString(R.string.azimuth) + " " + _model.getSatelliteAzimut().toString() + "°");
            updateRotateText();
        }
    }

    /**
     * Updated den Text und die Farbe der Anzeige
     * der Betweichung zur Ausrichtung Richtung Satellit
     */
    private void updateRotateText() {

        // Brings the difference into -180 to 180 and picks the instruction. Beyond 10 degrees
        // either way the count is red, from 2 to 10 it is blue with a slow-turn text, and within 1
        // degree it reads perfect. Example: 350 becomes -10, which is not below -10, so it says
        // turn slowly right.
        if (_model.getSatelliteAzimut() > 0) {
            Integer winkel = _model.getDifferenzWinkel();

            if (winkel > 180) {
                winkel -= 360;
            }

            if (winkel < -180) {
                winkel += 360;
            }

            Integer absWinkel = Math.abs(winkel);


            _txtAnweisung.setText(R.string.Drehen_Sie_die_Antenne);


            _txtDrehen.setText(absWinkel.toString() + "°");

            if (winkel < -10) {
                _lastHeadingWasPerfect = false;
                _txtWohin.setText(R.string.nach_rechts);
                _txtDrehen.setTextColor(Color.RED);
            } else if (winkel < -1) {
                _lastHeadingWasPerfect = false;
                _txtWohin.setText(R.string.lagnsam_nach_rechts);
                _txtDrehen.setTextColor(Color.BLUE);
            } else if (winkel > 10) {
                _lastHeadingWasPerfect = false;
                _txtWohin.setText(R.string.nach_links);
                _txtDrehen.setTextColor(Color.RED);
            } else if (winkel > 1) {
                _lastHeadingWasPerfect = false;
                _txtWohin.setText(R.string.langsam_nach_links);
                _txtDrehen.setTextColor(Color.BLUE);
            } else {

                // Vibrates only on entering the aligned range; the flag stops repeated buzzing
                // while the heading stays there and is cleared as soon as it leaves.
                if (!_lastHeadingWasPerfect) {
                    vibrate();
                }
                _lastHeadingWasPerfect = true;

                _txtWohin.setText(R.string.perfekt);
                _txtDrehen.setTextColor(Color.BLACK);
                _txtDrehen.setText("");
                _txtAnweisung.setText("");
            }
        }
    }

    /**
     * Shows latitude and longitude with three decimals, 52.52 as 52.520; DecimalFormat uses the
     * default locale, so the separator may be a comma.
     */
    private void updatePositionText() {

        DecimalFormat numberFormatter = new DecimalFormat("##0.000");
        String lat = numberFormatter.format(_model.getPosition().getLatitude());
        String lng = numberFormatter.format(_model.getPosition().getLongitude());

        _txtBreitengrad.setText(lat);
        _txtLaengengrad.setText(lng);
    }

    /**
     * Sends each kind of model change to its own UI update; any other hint is ignored.
     */
    @Override
    public void onModelChanged(ModelChangeObservable modelChangeObservable, WhatHasChanged hint) {
        if (hint == WhatHasChanged.MageticPosition) {
            onMagneticPositionChanged();
        } else if (hint == WhatHasChanged.Satellite) {
            onSatelliteChanged();

            // After a new satellite is set, its name becomes the button label and its azimuth text
            // is shown.
            if(_model != null && _model.getSatellite() != null) {
                _btnSatSelect.setText(_model.getSatellite().toString());
                _txtSatPosition.setVisibility(CompassView.VISIBLE);
            }

        } else if (hint == WhatHasChanged.Position) {
            updatePositionText();
        } else if (hint == WhatHasChanged.Accuracy) {
            onAccuracyChanged();
        }
    }

    /**
     * Opens calibration after 1000 ms, or at once when pending. Request code 0 matches no branch
     * in onActivityResult, which still lowers the count.
     */
    @Deprecated
    void startCalibartionAsync(boolean pending) {
        Integer delay = 1000;

        if (pending) {
            delay = 0;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(SatFinderMainActivity.this, CalibrateActivity.class);
                SatFinderMainActivity.this.startActivityForResult(intent, 0);
            }
        }, delay);
    }

    /**
     * Lowers the count for the same reason as onHelpClick: coming back from the viewer triggers
     * another onResume increment.
     */
    void showCalibrationVideo() {
        _activationCount--;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/9kcaMBCQamE"));
        startActivity(i);
    }

    @Deprecated
    void showInitialHowTo() {
        Intent intent = new Intent(SatFinderMainActivity.this, InitialHowtoActivity.class);
        startActivity(intent);
    }

    /**
     * Hides the calibration view, then replays the animation for the model's current accuracy;
     * errors from it are only logged.
     */
    protected void onAccuracyChanged() {

        final ViewGroup calibrateView = (ViewGroup) findViewById(R.id.calibrateView);
        calibrateView.setVisibility(CompassView.INVISIBLE);

        Log.d("Accuracy", "" + _model.getCurrentAcuracy());

        try {
            doCalibrationAnimation(false, _model.getCurrentAcuracy());
        } catch (Exception exc) {
            Log.e("onAccuracyChanged", "error", exc);
        }
    }

    /**
     * Lists the satellites whose elevation from the current position is above 0, sorted by name.
     * The ad is hidden while the dialog is open and shown again on cancel or pick.
     */
    @Deprecated
    private void showSatSelcetDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setIcon(R.drawable.antenna_256_256);
        builder.setTitle(getString(R.string.choose));

        final ArrayAdapter<Satellite> arrayAdapter = new ArrayAdapter<Satellite>(
                this,
                android.R.layout.select_dialog_item);

        for (FinderObject obj : Satellite.finderObjects
                ) {

            // Every entry of Satellite.finderObjects is cast to Satellite; a different
            // FinderObject in that list would throw ClassCastException.
            Satellite sat = (Satellite) obj;

            SatellitePosition satPos = new SatellitePosition(sat, _model.getPosition());
            if (satPos.getElevation() > 0) {
                arrayAdapter.add(sat);
            }
        }

        arrayAdapter.sort(comp);
        builder.setNegativeButton(
                getString(R.string.abbrechen),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mAdView.setVisibility(View.VISIBLE);
                    }
                });

        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Satellite itemSelected = arrayAdapter.getItem(which);

                SatFinderMainActivity.this._model.setSatellite(itemSelected);
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        mAdView.setVisibility(View.INVISIBLE);
        builder.show();
    }

    /**
     * Orders satellites by their toString text with case-sensitive String.compareTo.
     */
    final Comparator<Satellite> comp = new Comparator<Satellite>() {
        @Override
        public int compare(Satellite lhs, Satellite rhs) {
            return lhs.toString().compareTo(rhs.toString());
        }
    };

    /**
     * Appends the text on a new line below the debug view's contents; does nothing unless
     * _debugMode is set.
     */
    void setDebugInfo(String info) {
        if (_debugMode) {
            String dbgString = _debug.getText().toString() + "\r\n" + info;
            _debug.setText(dbgString);
        }
    }


    /**
     * Runs before the onResume that follows the return, so the request code and the hint flag set
     * here are seen by that onResume.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        _lastRequestedDialog = requestCode;

        if (requestCode == SELECT_SAT_DIALOG) {
            _showHint = false;
            switch (resultCode) {
                case Activity.RESULT_OK:

                    if (data != null) {
                        // Reads the selection back as a serialized Satellite; a missing or null
                        // extra leaves the current satellite as it is.
                        Satellite selSat = (Satellite) data.getSerializableExtra(MESSAGE_SELECTED_SATELLITE);
                        if (selSat != null) {
                            _model.setSatellite(selSat);
                        }
                    } else {
                        this.setDebugInfo("Do data returned");
                    }

                    break;
                case Activity.RESULT_CANCELED:
                    break;
            }
        } else if (requestCode == SELECT_PURCHASE_DIALOG) {

            _showHint = false;

            if (data != null) {
                Bundle b = data.getExtras();
                // A missing purchase extra leaves the stored flag unchanged; the next
                // getIsProductPurchased call reads the stored value back.
                Boolean purchased = (Boolean) data.getSerializableExtra("MESSAGE_APP_PURCHASE");

                if (purchased != null) {
                    _isProductPurchased = purchased;

                    SharedPreferences defs = getPreferences(Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = defs.edit();

                    editor.putBoolean(IsProductPurchased, purchased);
                    editor.apply();
                }

            }

        } else if (requestCode == SELECT_CALIBRATE_DIALOG) {
            _showHint = false;
        }

        // Runs for every request code, offsetting the increment that onResume adds on return.
        // Example: count 12 is stored on pause, 11 is stored here, and onResume reloads 11 and
        // adds one, leaving 12.
        _activationCount--;
        storeActivationCount();
    }

    /**
     * Sends the current position and the selected satellite's name, or an empty string when none
     * is selected; the choice comes back in onActivityResult under SELECT_SAT_DIALOG.
     */
    public void showSatSelectDialogAlternative() {
        Intent intent = new Intent(this, SatSelectActivity.class);
        intent.putExtra(_MESSAGE_LATITUDE, _model.getPosition().getLatitude());
        intent.putExtra(_MESSAGE_LONGITUDE, _model.getPosition().getLongitude());
        if (_model.getSatellite() != null)
            intent.putExtra(MESSAGE_SELECTED_SATELLITE, _model.getSatellite().toString());
        else
            intent.putExtra(MESSAGE_SELECTED_SATELLITE, "");
        startActivityForResult(intent, SELECT_SAT_DIALOG);
    }

    public void showDialog() {
        showSatSelectDialogAlternative();
    }

    /**
     * A 50 ms buzz, skipped when no vibrator service was returned.
     */
    void vibrate() {
        if (_vibrator != null) {
            _vibrator.vibrate(50);
        }
    }

    public CompassView getCompassView() {
        return _compass;
    }


    /**
     * Queries the billing service once for in-app purchases already owned. It connects, and when
     * setup finishes it looks for the unlimited product, stores the purchase and refreshes the
     * lock state if found, then closes the connection.
     */
    private class InternaBillingChecker implements BillingClientStateListener, PurchasesUpdatedListener {
        protected BillingClient _billingClient;

        void startPreviousPurchaseyCheck() {

            _billingClient = BillingClient.newBuilder(getApplicationContext()).setListener(this).build();

            if (_billingClient == null)
                return;

            _billingClient.isFeatureSupported(BillingClient.FeatureType.IN_APP_ITEMS_ON_VR);

            // The purchase query runs only in onBillingSetupFinished, after this connection
            // completes.
            _billingClient.startConnection(this);
        }


        @Override
        public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {

        }

        @Override
        public void onBillingServiceDisconnected() {

        }

        @Override
        public void onBillingSetupFinished(int responseCode) {

            if (_billingClient == null)
                return;

            // queryPurchases returns the purchases known to the installed store client, without a
            // network round trip.
            Purchase.PurchasesResult purchases = _billingClient.queryPurchases(BillingClient.SkuType.INAPP);

            if (purchases != null && purchases.getPurchasesList() != null) {
                for (Purchase tmp : purchases.getPurchasesList()
                        ) {
                    if (tmp.getSku() != null) {
                        Log.d("SKU", tmp.getSku());

                        // Only an exact match of the unlimited product's SKU counts as a purchase.
                        if (tmp.getSku().compareTo(InAppProducts.de_renbedex_satellitefinder_purchase_unlimited) == 0) {
                            _isProductPurchased = true;

                            SharedPreferences pref = getPreferences(Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = pref.edit();
                            edit.putBoolean(IsProductPurchased, true);
                            edit.apply();

                            // With the flag now stored, checkPurchaseing unblocks the controls,
                            // and updatePurchaseControlls hides the counter and cart icon.
                            checkPurchaseing();
                            updatePurchaseControlls();
                        }
                    }
                }
            }

            // The connection is ended after this single query, and the field is cleared so a later
            // callback returns early at the null check above.
            _billingClient.endConnection();
            _billingClient = null;
        }
    }
}
