/*
 * Drives MainActivity under Robolectric against the local events server started by AppTest. The
 * tests check the full home list, the toast shown when the server is down, the locked menu items
 * that post the saved coordinates and show the paid-version message without opening a screen, and
 * the Info item that opens InfoActivity with its text.
 */
package com.taldalor.recyclerviewprova2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MainActivityTest extends AppTest {

    /**
     * The exact toast text the home screen shows for items that are locked in this version.
     */
    static final String LOCKED = "Per sbloccare questa funzione scarica la versione a pagamento";

    @Test
    public void homeListShowsAllEvents() throws Exception {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);

        List<String> rows = rows(home.findViewById(R.id.rvItem));
        // The home list comes from the page that answers every event, so all twelve from the
        // server's data are expected in server order.
        assertEquals(12, rows.size());
        assertEquals("Sagra del carciofo | 12/04/2026 | Ladispoli | Carciofi alla romana e alla giudia, musica in piazza."
                + " | http://www.example.org/evento1", rows.get(0));
        assertTrue(rows.get(11).startsWith("Corsa dei laghi | 10/05/2026 | Bracciano"));
    }

    @Test
    public void serverErrorShowsToast() throws Exception {
        // Stopping the server before the screen starts makes the home request fail, which must end
        // in the error toast instead of a list.
        server.stop();
        Robolectric.setupActivity(MainActivity.class);

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Non sono state ricevute le tue coordinaate chiudi e riapri  Eventi con te Lazio ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockedSectionsPostCoordinatesAndOpenNothing() throws Exception {
        saveCoordinates("41.9", "12.5");
        MainActivity home = Robolectric.setupActivity(MainActivity.class);

        shadowOf(home).clickMenuItem(R.id.spettacoli);
        // The POST runs on Volley's threads, so the test waits until the server has recorded a
        // body before comparing it.
        waitFor(() -> server.coordinate != null);
        assertEquals("Longitudine=12.5&Latitudine=41.9", server.coordinate);
        assertEquals(LOCKED, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        shadowOf(home).clickMenuItem(R.id.seldata);
        assertEquals(LOCKED, ShadowToast.getTextOfLatestToast());
        // Sleeping and then draining the main looper gives any late callback the chance to start a
        // screen before the test asserts that none was started.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void infoOpensInfoScreen() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);

        shadowOf(home).clickMenuItem(R.id.Info);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
        // Building InfoActivity from the captured intent checks that the intent really launches a
        // working screen, not just that it names the right class.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, next).setup().get();
        TextView text = (TextView) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("Eventi con te Lazio raccoglie"));
    }
}
