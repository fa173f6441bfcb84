/*
 * Checks both launcher paths: with permission and a last known location, the coordinates are
 * stored as strings and the home screen later posts them; with permission refused, nothing is
 * stored and the home screen still opens.
 */
package com.taldalor.recyclerviewprova2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartActivityTest extends AppTest {

    @Test
    public void savesLocationAndHomeMenuPostsIt() throws Exception {
        setDeviceLocation(41.9028, 12.4964);

        // Permission is already granted, so onCreate saves during setup; String.valueOf turns
        // 41.9028 into "41.9028", the exact text asserted below.
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        assertEquals("41.9028", start.getSharedPreferences("datosalvato", 0).getString("datosalvato2", null));
        assertEquals("12.4964", start.getSharedPreferences("datosalvato3", 0).getString("datosalvato4", null));

        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building MainActivity from the launcher's own intent ties the stored values to the body
        // the Feste e Sagre item posts.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(home).clickMenuItem(R.id.festesagre);
        waitFor(() -> server.coordinate != null);
        assertEquals("Longitudine=12.4964&Latitudine=41.9028", server.coordinate);
    }

    @Test
    public void withoutPermissionSavesNothingAndOpensHome() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        // With no permission granted, setup leaves a pending request for fine location instead of
        // saving.
        assertEquals(permission.ACCESS_FINE_LOCATION, shadowOf(start).getLastRequestedPermission().requestedPermissions[0]);

        // The test delivers the refusal by hand, as Robolectric does not answer the request by
        // itself.
        start.onRequestPermissionsResult(1, new String[]{permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(null, start.getSharedPreferences("datosalvato", 0).getString("datosalvato2", null));
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
