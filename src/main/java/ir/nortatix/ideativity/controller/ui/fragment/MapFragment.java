/*
 * Shows a Neshan map on which the user can view a place or pick one, search places near the
 * camera, and jump to the device location. Callers set the static type before showing it.
 * onViewCreated runs prepareToolbar and then prepareView, which builds the list adapter, decides
 * from type whether picking is allowed and wires the buttons. A pick can come from a map tap, a
 * search result or the device location. Each of these sets the static selectedLocation, and
 * moveCamera keeps a single marker on it. With type 1, the select button writes the pick into
 * CreateEditPostStepOneFragment.data and goes back.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.carto.styles.AnimationStyle;
import com.carto.styles.AnimationStyleBuilder;
import com.carto.styles.AnimationType;
import com.carto.styles.MarkerStyleBuilder;
import com.carto.utils.BitmapUtils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.MapSearchAdapter;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.MapView;
import org.neshan.mapsdk.model.Marker;
import org.neshan.servicessdk.search.NeshanSearch;
import org.neshan.servicessdk.search.model.Item;
import org.neshan.servicessdk.search.model.NeshanSearchResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapFragment extends Fragment implements MapSearchAdapter.OnSearchItemListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private static final String TAG = "GoogleMap";

    /**
     * Set by the caller before showing. 0 turns picking off; 1 turns it on and reads and writes
     * CreateEditPostStepOneFragment.data. Being static, it outlives each fragment instance.
     */
    public static int type;
    /**
     * Derived from type in initializeLayoutReferences; any other type value leaves the previous
     * setting in place.
     */
    public static boolean canClickAndSelect = false;
    /**
     * Static, so a pick stays across instances; with type 0 the value left from earlier is what
     * the camera opens on.
     */
    public static LatLng selectedLocation;


    @BindView(R.id.layoutSearchToolbar)
    LinearLayout layoutSearchToolbar;
    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.editTextSearch)
    AutoCompleteTextView editTextSearch;
    @BindView(R.id.buttonClearEditTextSearch)
    ImageView buttonClearEditTextSearch;

    @BindView(R.id.recyclerMap)
    RecyclerView recyclerMap;

    @BindView(R.id.layoutButtonSelect)
    LinearLayout layoutButtonSelect;

    @BindView(R.id.buttonMyLocation)
    MaterialRippleLayout buttonMyLocation;
    @BindView(R.id.buttonSelect)
    MaterialRippleLayout buttonSelect;
    @BindView(R.id.map)
    MapView map;

    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;

    private MapSearchAdapter adapter;

    /**
     * Shared by all four button listeners. Each one drops the click when checkLastClickTimeStatus
     * reports true for this time, and otherwise stamps the time anew.
     */
    long myLastClickTime = 0;

    /**
     * At most one marker is on the map: moveCamera removes this one before adding the next.
     */
    Marker selectedMarker = null;

    Location currentLocation;

    boolean isClickedOnMap = false;

    private List<Item> items;
    /**
     * Starts false, so the first getDeviceLocation call only runs the permission check. The
     * location is fetched on a later call, once getLocationPermission has set this to true.
     */
    private boolean mLocationPermissionGranted = false;


    private static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;

    /**
     * Passed to requestPermissions on MainActivity, so the permission result is delivered to that
     * activity, not to this fragment.
     */
    public static final int ACCESS_FINE_AND_COARSE_LOCATION_PERMISSION_CODE = 4;

    String url ;



    private GoogleApiClient googleApiClient;
    private FusedLocationProviderClient fusedLocationProviderClient;



    public MapFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MapFragment.
     */
    public static MapFragment newInstance(String param1, String param2) {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments stored by newInstance are read back here.
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        // The fields must be bound before onViewCreated, because both prepare methods use them.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Must run before prepareView, which hides the search toolbar shown here when picking is off.
     */
    private void prepareToolbar() {
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutSearchToolbar.setVisibility(View.VISIBLE);
        initializeToolbar();
    }

    private void prepareView() {
        // This call sets canClickAndSelect from type, so it has to come before the check below.
        initializeLayoutReferences();
        if (canClickAndSelect) {
            layoutButtonSelect.setVisibility(View.VISIBLE);
            buttonMyLocation.setVisibility(View.VISIBLE);
        } else {
            layoutButtonSelect.setVisibility(View.GONE);
            buttonMyLocation.setVisibility(View.GONE);
            // Undoes the visibility set in prepareToolbar, and shows a plain title in place of the
            // search bar.
            layoutSearchToolbar.setVisibility(View.GONE);
            layoutTextTitle.setVisibility(View.VISIBLE);
            textTitleToolbar.setText(R.string.location);
        }
        initializeView();
    }

    private void initializeToolbar() {
        buttonBackToolbar.setOnClickListener(view -> {
            // The same debounce is used by every button: a click too soon after the last accepted
            // one is ignored.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            else
                myLastClickTime = SystemClock.elapsedRealtime();
            requireActivity().onBackPressed();
        });

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This runs before the edit, so the button follows the old text. Typing "a" into
                // an empty box hides it, because the length is 0. Typing "b" then shows it,
                // because "a" has length 1.
                if (editTextSearch.getText().length() == 0)
                    buttonClearEditTextSearch.setVisibility(View.GONE);
                else
                    buttonClearEditTextSearch.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every non-empty edit starts a new search request, one per keystroke.
                if (editTextSearch.getText().length() == 0)
                    recyclerMap.setVisibility(View.GONE);
                else {
                    search(editable.toString());
                    recyclerMap.setVisibility(View.VISIBLE);

                }
            }
        });

        // The search and done keys, or any key-down or matching action, search again with the
        // current text, even though typing has already searched it.
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null for plain IME actions
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && (event.getAction() == KeyEvent.ACTION_DOWN
                        || event.getAction() == KeyEvent.KEYCODE_ENTER))) {
                    search(editTextSearch.getText().toString());
                }
                // Returning false leaves the action unconsumed, so the default handling also runs.
                return false;
            }
        });

        buttonClearEditTextSearch.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            else
                myLastClickTime = SystemClock.elapsedRealtime();
            // Emptying the text also fires afterTextChanged, which hides the list; the list is
            // then cleared so that old results don't show on the next search.
            editTextSearch.setText("");
            adapter.updateList(new ArrayList<>());
            recyclerMap.setVisibility(View.GONE);
        });

    }

    private void initializeView() {
        buttonMyLocation.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            else
                myLastClickTime = SystemClock.elapsedRealtime();
            // A first press may only check permission; see mLocationPermissionGranted.
            getDeviceLocation();
        });
        buttonSelect.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            else
                myLastClickTime = SystemClock.elapsedRealtime();
            // A map tap, the device location or a picked search result sets selectedLocation.
            if (selectedLocation == null) {
                CustomSnackBar.getInstance().showSnack(requireActivity(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, buttonSelect, getString(R.string.please_select_location_from_map), null, null);
            } else {
                // Only type 1 stores the pick and leaves; with other types a press does nothing
                // more.
                if (type == 1) {
                    // Latitude goes to X and longitude to Y; initializeLayoutReferences reads them
                    // back in the same pairing.
                    CreateEditPostStepOneFragment.data.setLocation_X(selectedLocation.getLatitude());
                    CreateEditPostStepOneFragment.data.setLocation_Y(selectedLocation.getLongitude());
                    requireActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareToolbar();
        prepareView();
    }

    private void getDeviceLocation() {


        // A new client is fetched from the activity's application context on each call.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(MainActivity.instance().getApplicationContext());
        try {
            if (mLocationPermissionGranted){
                // This returns the last cached fix and does not request a new one, so the result
                // can be null with no error.
                Task<Location> locationResult = fusedLocationProviderClient.getLastLocation();
                locationResult.addOnCompleteListener(new OnCompleteListener<Location>()
                {
                    @Override
                    public void onComplete(Task<Location> task)
                    {
                        // The member may have left the screen before the location came.
                        if (!isAdded())
                            return;
                        if (task.isSuccessful())
                        {
                            // Set the map's camera position to the current location of the device.
                            currentLocation = (Location) task.getResult();
                            // A successful task with a null location usually means no fix is
                            // cached, so the user is asked to turn location on.
                            if (currentLocation != null){
                                moveCamera(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                                // Set after the camera move, so that the select button can save
                                // the device position without a tap.
                                selectedLocation = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                            }else {
                                CustomSnackBar.getInstance().showSnack(requireActivity(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, buttonSelect, getString(R.string.please_turn_on_your_location), null, null);
                            }

                        } else {
                            CustomSnackBar.getInstance().showSnack(requireActivity(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, buttonSelect, getString(R.string.please_turn_on_your_location), null, null);
                        }
                    }
                });
            }else {
                getLocationPermission();
            }
        }catch (SecurityException e){
            Log.e(TAG, e.getMessage());
            getLocationPermission();
        }

    }

    /**
     * Zoom is set to 16 at once (duration 0), and the camera then pans over 0.25 s. The old marker
     * is swapped for a new one at latLng, and the soft keyboard is hidden so it doesn't cover the
     * map.
     */
    private void moveCamera(LatLng latLng) {
        final float zoom = 16f;
        final float duration = .250f;
        map.setZoom(zoom, 0);
        map.moveCamera(latLng, duration);

        if (selectedMarker != null) {
            map.removeMarker(selectedMarker);
            selectedMarker = null;
        }

        selectedMarker = createMarker(latLng);

        map.addMarker(selectedMarker);


        InputMethodManager imm = (InputMethodManager) MainActivity.instance().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // With nothing focused there is no window token, so the keyboard is left as it is.
        if (MainActivity.instance().getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(MainActivity.instance().getCurrentFocus().getWindowToken(), 0);

    }

    /**
     * Builds a 30-unit marker from the location drawable that fades in and out over 0.5 s with a
     * spring size change; the bitmap is decoded again on each call.
     */
    private Marker createMarker(LatLng loc) {
        AnimationStyleBuilder animationStyleBuilder = new AnimationStyleBuilder();
        animationStyleBuilder.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
        animationStyleBuilder.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SPRING);
        animationStyleBuilder.setPhaseInDuration(0.5f);
        animationStyleBuilder.setPhaseOutDuration(0.5f);
        AnimationStyle animationStyle = animationStyleBuilder.buildStyle();

        MarkerStyleBuilder markerStyleBuilder = new MarkerStyleBuilder();
        markerStyleBuilder.setSize(30f);
        markerStyleBuilder.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(BitmapFactory.decodeResource(requireActivity().getResources(), R.drawable.location)));
        markerStyleBuilder.setAnimationStyle(animationStyle);

        return new Marker(loc, markerStyleBuilder.buildStyle());
    }

    /**
     * Both fine and coarse access must be granted; if either is missing, both are requested at
     * once. When both are granted but GPS is off, the location settings screen is opened with
     * request code 585.
     */
    private void getLocationPermission() {
        String[] permissions = {FINE_LOCATION, COARSE_LOCATION};

        if (ContextCompat.checkSelfPermission(MainActivity.instance().getApplicationContext(), FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(MainActivity.instance().getApplicationContext(), COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mLocationPermissionGranted = true;
                LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 585);
            } else {
                ActivityCompat.requestPermissions(MainActivity.instance(), permissions, ACCESS_FINE_AND_COARSE_LOCATION_PERMISSION_CODE);
            }
        } else {
            ActivityCompat.requestPermissions(MainActivity.instance(), permissions, ACCESS_FINE_AND_COARSE_LOCATION_PERMISSION_CODE);

        }
    }

    /**
     * Only passes the result on, so coming back from the settings screen does not fetch the
     * location by itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void initializeLayoutReferences() {
        map.setTrafficEnabled(false);
        // From API 23 the map is centred by gravity. On older versions a right padding is used
        // instead: with a screen width of 1080, 1080 / 75 gives 14 in integer division, and times
        // 100 gives 1400.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            map.setForegroundGravity(Gravity.CENTER);
        } else {
            int paddingEnd = (MyApplication.getInstance().getScreenWidth() / 75) * 100;
            map.setPadding(0, 0, paddingEnd, 0);
        }
        // The adapter starts with this empty list; later results are handed over through
        // updateList.
        items = new ArrayList<>();
        adapter = new MapSearchAdapter(items, this);
        recyclerMap.setLayoutManager(new LinearLayoutManager(MainActivity.instance()));
        recyclerMap.setAdapter(adapter);

        // Taps only pick a point while picking is on; in view-only mode they are ignored.
        map.setOnMapClickListener(new MapView.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng location) {
                if (canClickAndSelect) {
                    isClickedOnMap = true;
                    selectedLocation = location;
                    moveCamera(location);
                }
            }
        });

        switch (type) {
            case 0:
                canClickAndSelect = false;
                break;
            case 1:
                canClickAndSelect = true;
                // A non-null X is taken to mean a stored pair, so the Y value is read along with
                // it.
                if (CreateEditPostStepOneFragment.data.getLocation_X() != null)
                    selectedLocation = new LatLng(CreateEditPostStepOneFragment.data.getLocation_X(), CreateEditPostStepOneFragment.data.getLocation_Y());
                else
                    selectedLocation = null;

                break;
        }

        // The camera opens on an existing pick, or else asks for the device location, which can
        // lead to a permission request.
        if (selectedLocation != null) {
            moveCamera(selectedLocation);
        } else {
            getDeviceLocation();
        }

    }

    /**
     * The search is centred on where the camera is now, so results depend on the part of the map
     * in view. The request runs asynchronously, and its results replace the list when they arrive.
     */
    private void search(String term) {
        recyclerMap.setVisibility(View.VISIBLE);
        LatLng mapTarget = map.getCameraTargetPosition();
        NeshanSearch search = new NeshanSearch.Builder(AppConstants.NESHAN_MAP_KEY).setLocation(mapTarget).setTerm(term).build();
        search.call(new Callback<NeshanSearchResult>() {
            @Override
            public void onResponse(Call<NeshanSearchResult> call, Response<NeshanSearchResult> response) {
                // Error responses have no body; the early return keeps the previous results on
                // screen.
                NeshanSearchResult result = response.body();
                // error responses carry no body
                if (result == null) return;
                // The field is pointed at the new result list, and the adapter is given the same
                // list.
                items = result.getItems();
                adapter.updateList(items);
            }

            @Override
            public void onFailure(Call<NeshanSearchResult> call, Throwable t) {
                // A failed request is only logged; the list keeps its old contents and the user
                // sees no message.
                Log.i(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    @Override
    public void onSearchItemClick(LatLng latLng) {
        adapter.updateList(new ArrayList<>());
        recyclerMap.setVisibility(View.GONE);
        selectedLocation = latLng;
        moveCamera(latLng);
    }

}
