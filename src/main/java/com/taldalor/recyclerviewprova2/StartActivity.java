/*
 * Launcher screen that stores the device's last GPS fix and then opens MainActivity. If
 * fine-location permission is already held it saves at once; otherwise it asks, and
 * onRequestPermissionsResult either saves or skips saving. Every path ends in apriHome, which
 * starts MainActivity and finishes this screen. Latitude and longitude go as strings into the two
 * preference files named by MainActivity's constants, where later screens read them.
 */
package com.taldalor.recyclerviewprova2;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

// Launcher: saves the device's last known location where every screen reads it, then opens MainActivity
public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ContextCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            salvaPosizione();
        } else {
            // The request code 1 is not checked when the answer comes back; any result is treated
            // as this request.
            ActivityCompat.requestPermissions(this, new String[]{permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is cancelled, counts as a refusal and opens
        // the home screen without a saved location.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            salvaPosizione();
        } else {
            apriHome();
        }
    }

    @SuppressWarnings("MissingPermission")
    void salvaPosizione() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Only the cached GPS fix is read, no new fix is requested, so on a device with no fix yet
        // nothing is stored and the previous values stay.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            getSharedPreferences(MainActivity.PREFS_NAME, MODE_PRIVATE).edit()
                    .putString("datosalvato2", String.valueOf(location.getLatitude())).apply();
            getSharedPreferences(MainActivity.PREFS_NAME1, MODE_PRIVATE).edit()
                    .putString("datosalvato4", String.valueOf(location.getLongitude())).apply();
        }
        apriHome();
    }

    void apriHome() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the launcher from the back stack, so Back from the home screen does
        // not come here again.
        finish();
    }
}
