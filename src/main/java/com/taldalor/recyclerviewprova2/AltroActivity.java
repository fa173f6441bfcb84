package com.taldalor.recyclerviewprova2;

// Section Altro: a section screen like RomaActivity, on its own page
public class AltroActivity extends RomaActivity {

    public AltroActivity() {
        pagina = "http://events.example/altro.php";
        sezione = R.id.altro;
        nomeSezione = "Altro";
    }
}
