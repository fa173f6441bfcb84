/*
 * Turns a list of Product objects into RecyclerView rows: onCreateViewHolder inflates item_product
 * and caches its five text views in a ProductHolder, and onBindViewHolder copies one product's
 * five fields into them. The screens build a new adapter with each list they receive rather than
 * changing an existing one.
 */
package com.taldalor.recyclerviewprova2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

// One row for each event: name, date, place, description and its site as a link
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductHolder> {

    private final Context context;
    /**
     * The constructor keeps this reference as given, and getItemCount reads its size on every
     * call, so changes to the list show only after the RecyclerView is told about them.
     */
    private final ArrayList<Product> listProduct;

    public ProductAdapter(Context context, ArrayList<Product> listProduct) {
        this.context = context;
        this.listProduct = listProduct;
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false attaches nothing here; the parent only supplies layout params, and
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, int position) {
        // Each row is a plain copy of text with no click handling, so the site field shows only as
        // text.
        Product product = listProduct.get(position);
        holder.nomefesta.setText(product.nomefesta);
        holder.datafesta.setText(product.datafesta);
        holder.luogofesta.setText(product.luogofesta);
        holder.descrizione.setText(product.descrizione);
        holder.sito.setText(product.sito);
    }

    @Override
    public int getItemCount() {
        return listProduct.size();
    }

    /**
     * Static so a holder keeps no reference to the adapter; the lookups run once per inflated row,
     * not on every bind.
     */
    static class ProductHolder extends RecyclerView.ViewHolder {

        final TextView nomefesta, datafesta, luogofesta, descrizione, sito;

        ProductHolder(View itemView) {
            super(itemView);
            nomefesta = itemView.findViewById(R.id.nomefesta);
            datafesta = itemView.findViewById(R.id.datafesta);
            luogofesta = itemView.findViewById(R.id.luogofesta);
            descrizione = itemView.findViewById(R.id.descrizione);
            sito = itemView.findViewById(R.id.sito);
        }
    }
}
