package com.taldalor.recyclerviewprova2;

// Section Spettacoli: a section screen like RomaActivity, on its own page
public class FrosinoneActivity extends RomaActivity {

    public FrosinoneActivity() {
        pagina = "http://events.example/frosinone.php";
        sezione = R.id.spettacoli;
        nomeSezione = "Spettacoli";
    }
}
