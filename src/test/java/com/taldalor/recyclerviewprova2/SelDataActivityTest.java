/*
 * Checks SelDataActivity's date filter against the server's event list: a day holding three events
 * lists exactly those in server order, and a day with none still gets an adapter, just an empty
 * one.
 */
package com.taldalor.recyclerviewprova2;

import static org.junit.Assert.assertEquals;

import android.widget.DatePicker;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.List;

public class SelDataActivityTest extends AppTest {

    @Test
    public void pickedDateShowsThatDaysEventsOnly() throws Exception {
        SelDataActivity screen = Robolectric.setupActivity(SelDataActivity.class);

        ((DatePicker) screen.findViewById(R.id.datePicker)).updateDate(2026, Calendar.DECEMBER, 20);
        List<String> rows = rows(screen.findViewById(R.id.rvData));
        // The substring lengths cover the name, the separator and the ten-character date, which is
        // enough to tell which event each row holds.
        assertEquals(3, rows.size());
        assertEquals("Mostra dei presepi | 20/12/2026", rows.get(0).substring(0, 31));
        assertEquals("Visita alla Tuscia sotterranea | 20/12/2026", rows.get(1).substring(0, 43));
        assertEquals("Mercatino di Natale | 20/12/2026", rows.get(2).substring(0, 32));
    }

    @Test
    public void dateWithoutEventsShowsEmptyList() throws Exception {
        SelDataActivity screen = Robolectric.setupActivity(SelDataActivity.class);

        ((DatePicker) screen.findViewById(R.id.datePicker)).updateDate(2026, Calendar.JANUARY, 1);
        // rows waits only for a non-null adapter, so the empty adapter set for a day with no
        // events still ends the wait and yields zero rows.
        assertEquals(0, rows(screen.findViewById(R.id.rvData)).size());
    }
}
