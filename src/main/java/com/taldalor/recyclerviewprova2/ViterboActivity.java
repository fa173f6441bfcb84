package com.taldalor.recyclerviewprova2;

// Section Visite guidate: a section screen like RomaActivity, on its own page
public class ViterboActivity extends RomaActivity {

    public ViterboActivity() {
        pagina = "http://events.example/viterbo.php";
        sezione = R.id.visiteguidate;
        nomeSezione = "Visite guidate";
    }
}
