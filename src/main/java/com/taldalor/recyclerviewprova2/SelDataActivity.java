/*
 * Lets the user pick a day and lists that day's events. The date picker's change listener formats
 * the picked day as dd/MM/yyyy and calls mostraEventi, which downloads the full event list through
 * the shared Volley queue, keeps the events whose datafesta matches that string exactly, and swaps
 * a new ProductAdapter into rvData. The list stays empty until the user first changes the date,
 * because init only installs the listener.
 */
package com.taldalor.recyclerviewprova2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kosalgeek.android.json.JsonConverter;

import java.util.ArrayList;
import java.util.Locale;

// Seleziona data: the events of the day the user picks
public class SelDataActivity extends AppCompatActivity {

    RecyclerView rvData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_data);

        rvData = findViewById(R.id.rvData);
        rvData.setLayoutManager(new LinearLayoutManager(this));

        DatePicker datePicker = findViewById(R.id.datePicker);
        // Re-initialising with the picker's own current values keeps the shown date and only adds
        // the listener; no request is sent for that starting day.
        datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months start at zero, hence the plus one; day 5 with month
                        // index 2 becomes "05/03/" followed by the four-digit year, matching the
                        // zero-padded form the events carry.
                        mostraEventi(String.format(Locale.ITALY, "%02d/%02d/%04d", dayOfMonth, monthOfYear + 1, year));
                    }
                });
    }

    // The events of the home list whose datafesta is that day (dd/MM/yyyy)
    void mostraEventi(final String data) {
        // Every date change downloads the whole list again and filters on the device; nothing is
        // cached between picks.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://events.example/roma333.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ArrayList<Product> listProduct = new ArrayList<Product>();
                        for (Product product : new JsonConverter<Product>().toArrayList(response, Product.class)) {
                            // Comparing from the formatted string means an event with no datafesta
                            // simply fails the test instead of throwing.
                            if (data.equals(product.datafesta)) {
                                listProduct.add(product);
                            }
                        }
                        // A fresh adapter is set even when nothing matched, so a day with no
                        // events clears the previous day's rows.
                        rvData.setAdapter(new ProductAdapter(getApplicationContext(), listProduct));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a failed request the previous rows stay on screen and only this
                        // message appears.
                        Toast.makeText(getApplicationContext(), "Non sono state ricevute le tue coordinaate chiudi e riapri  Eventi con te Lazio ", Toast.LENGTH_LONG).show();
                    }
                });

        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }
}
