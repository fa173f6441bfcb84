/*
 * Covers the six section screens, each a RomaActivity subclass that sets its own page, menu item
 * and name. The first test checks that each screen lists only its own two events and that choosing
 * its own menu item shows the already-here toast and starts nothing. The second checks that
 * choosing another section posts the saved coordinates and then opens that section. The third
 * checks that Info and the date item open their screens.
 */
package com.taldalor.recyclerviewprova2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class SectionTest extends AppTest {

    @Test
    public void eachSectionShowsItsOwnEventsAndKnowsItsOwnItem() throws Exception {
        // Each row holds the screen class, its own menu item id, the name used in the toast, and
        // the names expected in its first and second list rows.
        Object[][] sections = {
                {RomaActivity.class, R.id.festesagre, "Feste e Sagre", "Sagra del carciofo", "Festa de noantri"},
                {ViterboActivity.class, R.id.visiteguidate, "Visite guidate", "Visita alla Tuscia sotterranea", "Villa Lante al tramonto"},
                {FrosinoneActivity.class, R.id.spettacoli, "Spettacoli", "Teatro sotto le stelle", "Palio di Anagni"},
                {RietiActivity.class, R.id.mostre, "Mostre", "Mostra dei presepi", "Fotografia in Sabina"},
                {LatinaActivity.class, R.id.musica, "Musica", "Jazz al Circeo", "Note a Sermoneta"},
                {AltroActivity.class, R.id.altro, "Altro", "Mercatino di Natale", "Corsa dei laghi"},
        };
        for (Object[] section : sections) {
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.setupActivity((Class<? extends Activity>) section[0]);
            // Section screens use rvItem1, not the home screen's rvItem; rows waits until the
            // adapter is set.
            List<String> rows = rows(screen.findViewById(R.id.rvItem1));
            assertEquals(2, rows.size());
            // Splitting on the row separator leaves the event name in the first part.
            assertEquals(section[3], rows.get(0).split(" \\| ")[0]);
            assertEquals(section[4], rows.get(1).split(" \\| ")[0]);

            // Choosing the screen's own item must only show the toast; the following assertNull
            // proves no activity was started.
            shadowOf(screen).clickMenuItem((Integer) section[1]);
            assertEquals("Sei gia sulla sezione " + section[2], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void otherSectionItemsPostCoordinatesThenOpenThatSection() throws Exception {
        saveCoordinates("42.4", "12.1");
        Object[][] cases = {
                {RietiActivity.class, R.id.festesagre, RomaActivity.class},
                {RietiActivity.class, R.id.visiteguidate, ViterboActivity.class},
                {RietiActivity.class, R.id.spettacoli, FrosinoneActivity.class},
                {RietiActivity.class, R.id.musica, LatinaActivity.class},
                {RietiActivity.class, R.id.altro, AltroActivity.class},
                {ViterboActivity.class, R.id.festesagre, RomaActivity.class},
                {RomaActivity.class, R.id.mostre, RietiActivity.class},
        };
        for (Object[] item : cases) {
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.setupActivity((Class<? extends Activity>) item[0]);
            // Clearing the recorded body before each click makes every case prove its own POST,
            // not one left over from the previous case.
            server.coordinate = null;
            shadowOf(screen).clickMenuItem((Integer) item[1]);
            // Peeking leaves the started intent in place for the getNextStartedActivity call
            // below; the coordinate check right after requires the POST to have reached the server
            // by the time the next screen is started.
            waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            assertEquals("Longitudine=12.1&Latitudine=42.4", server.coordinate);
            assertEquals(((Class<?>) item[2]).getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void infoAndDateItemsOpenTheirScreens() {
        RomaActivity screen = Robolectric.setupActivity(RomaActivity.class);
        // These items need no coordinates and no server answer, so the started intents are checked
        // at once without waiting.
        shadowOf(screen).clickMenuItem(R.id.Info);
        assertEquals(InfoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        shadowOf(screen).clickMenuItem(R.id.seldata);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelDataActivity.class.getName(), next.getComponent().getClassName());
    }
}
