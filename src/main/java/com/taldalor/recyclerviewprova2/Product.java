/*
 * Serializable holder of one list entry, public string fields plus an int id, filled from JSON by
 * JsonConverter in the activities.
 */
package com.taldalor.recyclerviewprova2;

import java.io.Serializable;

public class Product implements Serializable {

   public String datafesta;

    public String descrizione;

    public String latitu;

    public String longitu;

    public String provincia;

    public String luogofesta;

    public String nomefesta;

    public String sito;

    public String foto;

   public int id;
}
