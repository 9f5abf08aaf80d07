/*
 * Resolves the device's last known position to a postal code and locality, and broadcasts them as
 * a sticky GeocodingEvent on the default EventBus. getLocationAsync builds and connects a Play
 * services client, and the connection callbacks then geocode the fused last location. They post
 * the default zip code and city from resources when location permission is missing, when geocoding
 * throws, or when the connection is suspended or refused. Posting sticky lets a subscriber that
 * registers after the lookup still get the latest result.
 */
package com.alvefen.wakeup.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alvefen.wakeup.R;
import com.alvefen.wakeup.event.GeocodingEvent;
import com.alvefen.wakeup.permissions.PermissionsManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Manager class used for extracting geolocation information from the {@link LocationServices} API.
 */
public class GeocodingManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Created on the first getInstance call; later calls ignore their context argument and return
     * this same instance.
     */
    private static GeocodingManager geocodingManager;

    /**
     * Kept by the static singleton: the application context of the first getInstance call's
     * context, so no activity is held for the life of the process.
     */
    private Context context;
    private Geocoder geocoder;

    private GoogleApiClient googleApiClient;

    private Location lastLocation;

    private GeocodingManager(Context context) {
        this.context = context.getApplicationContext();
        geocoder = new Geocoder(this.context, Locale.getDefault());
    }

    public static GeocodingManager getInstance(Context context) {
        if (geocodingManager == null) {
            geocodingManager = new GeocodingManager(context);
        }
        return geocodingManager;
    }

    /**
     * Creates the GoogleApiClient connection and builds it
     */
    public void getLocationAsync() {
        // Each call replaces the stored client with a new one, and onConnected disconnects
        // whichever client is stored at that moment.
        googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        googleApiClient.connect();
    }

    /**
     * This is called when the API request is successful and a connection was established
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // Either fine or coarse location permission is enough here; with neither, the defaults are
        // posted without reading a location.
        if (PermissionsManager.getInstance(context).areLocationServicesEnabled()) {
                /*
                 * Use last known location
                 */
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

            if (lastLocation != null) {
                List<Address> addressList = new ArrayList<>();

                try {
                    // Asks for at most one address. An empty result posts nothing, and an
                    // IOException from the geocoder posts the default values instead.
                    addressList = geocoder.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1);
                    if (addressList.size() > 0) {
                        EventBus.getDefault().postSticky(new GeocodingEvent(addressList.get(0).getPostalCode(), addressList.get(0).getLocality()));
                    }
                } catch (IOException ioException) {
                    EventBus.getDefault().postSticky(new GeocodingEvent(context.getString(R.string.default_zip_code), context.getString(R.string.default_city)));
                    ioException.printStackTrace();
                }
            }
            // Also reached when there is no last known location, in which case the client
            // disconnects and no event is posted.
            googleApiClient.disconnect();
        } else {
            EventBus.getDefault().postSticky(new GeocodingEvent(context.getString(R.string.default_zip_code), context.getString(R.string.default_city)));
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Posts the defaults; the client is left as it is.
        EventBus.getDefault().postSticky(new GeocodingEvent(context.getString(R.string.default_zip_code), context.getString(R.string.default_city)));
    }

    /**
     * Error handling if the API  connection request fails.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        //Googleapiclient connection refused, set default values
        System.out.println(connectionResult.getErrorMessage());
        EventBus.getDefault().postSticky(new GeocodingEvent(context.getString(R.string.default_zip_code), context.getString(R.string.default_city)));
    }
}
