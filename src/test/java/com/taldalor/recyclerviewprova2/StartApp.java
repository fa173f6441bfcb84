package com.taldalor.recyclerviewprova2;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

// Start example (run with: mvn -q test -Dtest=StartApp): plays the host's part under Robolectric.
// It starts the events server stand-in, grants the location permission, sets a device location,
// launches StartActivity, follows it to MainActivity, prints the home rows and saves target/home.png.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        setDeviceLocation(41.9028, 12.4964);

        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        System.out.println(home.getTitle());
        for (String row : rows((RecyclerView) home.findViewById(R.id.rvItem))) {
            System.out.println(row);
        }

        View screen = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }
}
