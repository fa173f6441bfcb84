package com.taldalor.recyclerviewprova2;

import static org.robolectric.Shadows.shadowOf;


import org.junit.Test;
import org.robolectric.Robolectric;

// Start example (run with: mvn -q test -Dtest=StartApp): plays the host's part under Robolectric.
// It starts the events server stand-in, grants the location permission, sets a device location,
// launches StartActivity, follows it to MainActivity and prints the home rows.
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        setDeviceLocation(41.9028, 12.4964);

        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        System.out.println(home.getTitle());
        for (String row : rows(home.findViewById(R.id.rvItem))) {
            System.out.println(row);
        }
    }
}
