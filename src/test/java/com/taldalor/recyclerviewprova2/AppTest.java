package com.taldalor.recyclerviewprova2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import eventsserver.EventsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

// The events server stand-in behind events.example for every test, and what the tests share;
// the JDK's own TLS talks to it, as Conscrypt's provider breaks the JDK's
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTest {

    EventsServer server;

    @Before
    public void startServer() throws Exception {
        server = new EventsServer();
        server.useAsProxy();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    static void saveCoordinates(String latitude, String longitude) {
        RuntimeEnvironment.getApplication().getSharedPreferences("datosalvato", Context.MODE_PRIVATE).edit().putString("datosalvato2", latitude).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("datosalvato3", Context.MODE_PRIVATE).edit().putString("datosalvato4", longitude).commit();
    }

    /** The location permission granted and the device's last known location set. */
    static void setDeviceLocation(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Runs the main looper, as the app's threads hand their results to it, until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Each row of the list as the adapter binds it: "name | date | place | description | site". */
    static List<String> rows(RecyclerView list) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            StringBuilder row = new StringBuilder();
            for (int id : new int[]{R.id.nomefesta, R.id.datafesta, R.id.luogofesta, R.id.descrizione, R.id.sito}) {
                row.append(row.length() > 0 ? " | " : "").append(((TextView) holder.itemView.findViewById(id)).getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }
}
