/*
 * Screen with a toolbar that reads two saved strings from SharedPreferences and loads the JSON
 * list at pagina with a Volley GET into rvItem1 through ProductAdapter. The menu handler first
 * compares the tapped id with sezione and, on a match, only shows a toast naming nomeSezione.
 * Other section items set prov and run BackGround, which POSTs the two strings off the UI thread
 * and then starts the activity matching prov; Info and seldata open their screens directly. prov
 * and data are activity fields shared with the task.
 */
package com.taldalor.recyclerviewprova2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kosalgeek.android.json.JsonConverter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class RomaActivity extends AppCompatActivity {

    RecyclerView rvItem1;

    public static final String PREFS_NAME = "datosalvato";
    public static final String PREFS_NAME1 = "datosalvato3";
    /**
     * Loaded from the same preference files as the other screens; empty when nothing was stored.
     */
    String Latitudine1;
    String Longitudine1;
    final String TAG = "RomaActivity";
    String webPage = "";
    /**
     * Section code set by the menu handler and read when BackGround finishes; 0 until a section
     * item is tapped.
     */
    int prov;
    /**
     * Grows with every BackGround run; not reset in this class.
     */
    String data = "";
    // the section this screen shows: its page, its menu item and its name
    String pagina = "http://events.example/roma.php";
    /**
     * Compared before any other menu id, so whichever item it names is caught by the first branch;
     * with festesagre here, prov is never set to 1 and this screen does not restart itself.
     */
    int sezione = R.id.festesagre;
    String nomeSezione = "Feste e Sagre";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roma);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        // The layout's toolbar becomes the action bar that shows the menu items.
        setSupportActionBar(toolbar);

        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        Latitudine1 = prefs.getString("datosalvato2", "");

        SharedPreferences prefs1 = getSharedPreferences(PREFS_NAME1, MODE_PRIVATE);
        // Missing keys give empty strings, so the later POST body can be Longitudine=&Latitudine=.
        Longitudine1 = prefs1.getString("datosalvato4", "");


        rvItem1 = findViewById(R.id.rvItem1);
        rvItem1.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvItem1.setLayoutManager(llm);

        // GET of pagina with listeners on the main thread; changing pagina alone changes which
        // list this screen loads.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, pagina,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG,response);


                        JsonConverter<Product> converter = new JsonConverter<Product>();
                        ArrayList<Product> listProduct = converter.toArrayList( response,Product.class );


                        ProductAdapter adapter = new ProductAdapter(getApplicationContext(), listProduct);


                        // Replaces any earlier adapter; the list stays empty until this runs.
                        rvItem1.setAdapter(adapter);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley failure, such as no connection or an HTTP error status,
                        // gets the same toast and no adapter.
                        if (error != null) {
                            // mostra errore
                            Toast.makeText(getApplicationContext(), "Non sono state ricevute le tue coordinaate chiudi e riapri  Eventi con te Lazio ", Toast.LENGTH_LONG).show();

                        }
                    }
                });

        // The request only starts once queued; both listeners run after onCreate has returned.
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);

    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Returns true for handled ids and defers the rest to the superclass; prov is set before
     * execute because onPostExecute reads the field.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();


        boolean returnVal = true;
        // Example: tapping festesagre matches sezione and shows "Sei gia sulla sezione Feste e
        // Sagre", leaving prov unchanged and starting no task.
        if (id == sezione) {

            Toast.makeText(getApplicationContext(),"Sei gia sulla sezione " + nomeSezione,Toast.LENGTH_LONG).show();
        } else if (id == R.id.festesagre) {
            prov = 1;
            BackGround b = new BackGround();
            b.execute(Longitudine1,Latitudine1);
        } else if (id == R.id.visiteguidate) {
            prov = 2;
            BackGround b = new BackGround();
            b.execute(Longitudine1, Latitudine1);
        } else if (id == R.id.spettacoli) {
            prov = 3;
            BackGround b = new BackGround();
            b.execute(Longitudine1,Latitudine1);
        } else if (id == R.id.mostre) {
            // Example: mostre sets prov to 4, and onPostExecute then starts RietiActivity.
            prov = 4;
            BackGround b = new BackGround();
            b.execute(Longitudine1,Latitudine1);
        } else if (id == R.id.musica) {
            prov = 5;
            BackGround b = new BackGround();
            b.execute(Longitudine1,Latitudine1);
        } else if (id == R.id.altro) {
            prov = 8;
            BackGround b = new BackGround();
            b.execute(Longitudine1,Latitudine1);
        } else if (id == R.id.Info) {
            // Info and seldata open directly, with no POST first.
            Intent avanti6 = new Intent(getApplicationContext(), InfoActivity.class);
            startActivity(avanti6);
        } else if (id == R.id.seldata) {
            Intent avanti7 = new Intent(getApplicationContext(), SelDataActivity.class);
            startActivity(avanti7);

        } else {
            returnVal = super.onOptionsItemSelected(item);
        }

        return returnVal;
    }

    /**
     * One-shot AsyncTask, so each tap builds a new instance; it reads the activity's fields rather
     * than its execute arguments.
     */
    class BackGround extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {

            HttpURLConnection huc = null;
            try {
                URL url = new URL("https://events.example/coordinate2.php");
                // With stored values 12.5 and 41.9 for longitude and latitude the body is
                // Longitudine=12.5&Latitudine=41.9.
                String urlParams = "Longitudine="+Longitudine1+"&Latitudine="+Latitudine1;
                huc = (HttpURLConnection) url.openConnection();
                // Enabled output makes this a POST; the body must be written and closed before
                // getInputStream reads the reply.
                huc.setDoOutput(true);
                OutputStream os = huc.getOutputStream();
                os.write(urlParams.getBytes());
                os.flush();
                os.close();

                InputStream is = huc.getInputStream();
                int inChar;
                // Reads a byte at a time until -1, casting each byte to a char.
                while ((inChar = is.read()) != -1) {
                    data += (char) inChar;
                }
                is.close();

                // The result, whether webPage or an exception message, is ignored by
                // onPostExecute, so a failed POST still leads to navigation.
                return webPage;
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return "Exception: " + e.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
                return "Exception: " + e.getMessage();
            } finally {
                // huc is null if the URL or openConnection threw, so only an opened connection is
                // disconnected.
                if (huc != null) {
                    huc.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread after the POST; one prov value means at most one branch starts
            // an activity, and 0 starts none.
            if (prov == 1) {
                Intent avanti1 = new Intent(getApplicationContext(), RomaActivity.class);
                startActivity(avanti1);
            }
            if (prov == 2) {
                Intent avanti2 = new Intent(getApplicationContext(), ViterboActivity.class);
                startActivity(avanti2);
            }
            if (prov == 3) {
                Intent avanti3 = new Intent(getApplicationContext(), FrosinoneActivity.class);
                startActivity(avanti3);
            }
            if (prov == 4) {
                Intent avanti4 = new Intent(getApplicationContext(), RietiActivity.class);
                startActivity(avanti4);
            }
            if (prov == 5) {
                Intent avanti5 = new Intent(getApplicationContext(), LatinaActivity.class);
                startActivity(avanti5);
            }
            if (prov == 8) {
                Intent avanti8 = new Intent(getApplicationContext(), AltroActivity.class);
                startActivity(avanti8);
            }

        }
    }
}
