package com.taldalor.recyclerviewprova2;

// Section Musica: a section screen like RomaActivity, on its own page
public class LatinaActivity extends RomaActivity {

    public LatinaActivity() {
        pagina = "http://events.example/latina.php";
        sezione = R.id.musica;
        nomeSezione = "Musica";
    }
}
