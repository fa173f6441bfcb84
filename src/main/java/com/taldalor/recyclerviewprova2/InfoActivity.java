/*
 * Inflates the activity_info layout and does nothing more; the screen has no state or logic of its
 * own.
 */
package com.taldalor.recyclerviewprova2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

// The app's information
public class InfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
    }
}
