/*
 * Derives a place label from a coordinate and fetches the device's last known location.
 * getLastLocation checks location permission first, then whether any provider is enabled, and only
 * then asks the fused location client. Each outcome goes to the LocationChanged callback given at
 * construction, together with the file and bitmap passed in, so the caller can continue once a
 * position arrives. getNameLocationToStamp is static and needs no instance.
 */
package com.weldevo.bestmirror.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class Geolocation {
    private static final String TAG = "Geolocation";
    private Context context;
    private LocationChanged locationChanged;


    public Geolocation(LocationChanged locationChanged, Context context) {
        this.locationChanged = locationChanged;
        this.context = context;
    }

    /**
     * Reverse-geocodes to at most one address, and a missing thoroughfare or sub-admin area
     * becomes an empty string. An empty supplied name yields the sub-admin area, and so does a
     * name that contains both parts; any other name is returned as given. Example: "Main St,
     * Springfield" with those two parts returns "Springfield", while "Central Park" returns
     * itself.
     */
    public static String getNameLocationToStamp(LatLng latLng, CharSequence nameLocationFromApi, Context context){

        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = null;
        // A geocoder I/O error is only logged, so addresses stays null and an empty string is
        // returned.
        try {
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addresses != null && !addresses.isEmpty()) {
            Address address = addresses.get(0);
            String city = address.getThoroughfare() == null ? "" : address.getThoroughfare();
            String country = address.getSubAdminArea() == null ? "" : address.getSubAdminArea();
            String text = nameLocationFromApi == null ? "" : nameLocationFromApi.toString();
            if (!text.equals("")) {
                Boolean bool = text.contains(country) && text.contains(city);
                Log.d(TAG, "getNameLocationToStamp: " + city + " " + country + " " + text + " " + bool);
                if (bool)
                    return country;
                else return text;
            } else return country;
        } else return "";
    }

    /**
     * The file and bitmap are not used here, only passed on to onLocationChanged. With neither
     * permission granted, the callback is asked to request them and nothing retries afterwards.
     */
    public void getLastLocation(File file, Bitmap bitmap) {
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            locationChanged.requestPermissionsLocation();
        } else {
            if (testGPSOpen()) {
                // Both a null location and a task failure end in onErrorLocation, so each query
                // reports exactly one result asynchronously.
                client.getLastLocation().addOnSuccessListener(location -> {
                    // Got last known location. In some rare situations this can be null.
                    if (location != null) {
                        locationChanged.onLocationChanged(location, file, bitmap);
                    } else {
                        locationChanged.onErrorLocation();
                    }
                }).addOnFailureListener(e -> {
                    Log.d("MapDemoActivity", "Error trying to get last GPS location");
                    e.printStackTrace();
                    locationChanged.onErrorLocation();
                });
            }
        }
    }

    /**
     * An exception from either provider check counts as that provider being off. Only when both
     * are off is the dialog shown and false returned.
     */
    private boolean testGPSOpen() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        if (!gps_enabled && !network_enabled) {
            locationChanged.showGpsDialog();
            return false;
        } else {
            return true;
        }
    }


    public interface LocationChanged {
        void onLocationChanged(Location location, File file, Bitmap bitmap);

        void requestPermissionsLocation();

        void onErrorLocation();

        void showGpsDialog();
    }
}
