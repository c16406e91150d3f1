/*
 * Backs a Spinner with an array of Item entries and shows the toString of each entry's data. The
 * entry whose text equals nameDefault, ignoring case, uses a separate hint layout. getView and
 * getDropDownView make the same choice, so the default entry looks like a hint both in the closed
 * spinner and in the dropdown. The layouts default to the direction spinner layouts and can be
 * replaced through the second constructor. Each layout needs a TextView with id item_spinner_tv.
 */
package com.tallenix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tallenix.R;
import com.utilities.adapter.Item;

public class SpinAdapter extends ArrayAdapter<Object> {
    // Puedes reemplazar el Object por el tipo de datos que necesites
    private Context context;
    private Item[] values;
    //Valor por default
    private String nameDefault = "";

    private int itemHintId = R.layout.item_spinner_direcction_hint;
    private int itemId = R.layout.item_spinner_direcction;

    public SpinAdapter(Context context, int textViewResourceId,
                       Item[] values, String nameDefault) {
        super(context, textViewResourceId, values);
        this.context = context;
        this.values = values;
        this.nameDefault = nameDefault;
    }

    public SpinAdapter(Context context, int textViewResourceId, Item[] values,
                       String nameDefault, int itemHintId, int itemId) {
        super(context, textViewResourceId, values);
        this.context = context;
        this.values = values;
        this.nameDefault = nameDefault;
        this.itemHintId = itemHintId;
        this.itemId = itemId;
    }

    public int getCount(){
        // The count is the length of the stored array, not the list held by the superclass.
        return values.length;
    }

    public Item getItem(int position){
        return values[position];
    }


    @Override
    /**
     * Builds the view of the selected item; the default value is shown
     * with the hint layout.
     */
    public View getView (int position, View convertView, ViewGroup parent) {

        View v;

        // convertView is never reused, so a row cannot keep the other kind of layout. Each call
        // inflates a new view, and getData must not be null.
        if(values[position].getData().toString().equalsIgnoreCase(nameDefault)){
            v = LayoutInflater.from(getContext()).inflate(itemHintId, null);
        }else{
            v = LayoutInflater.from(getContext()).inflate(itemId, null);
        }
        TextView label = (TextView) v.findViewById(R.id.item_spinner_tv);
        label.setText(values[position].getData().toString());

        return v;
    }


    public View getDropDownView(int position, View v, ViewGroup parent) {

        // The incoming view is replaced, not reused, using the same hint test as getView.
        if(values[position].getData().toString().equalsIgnoreCase(nameDefault)){
            v = LayoutInflater.from(getContext()).inflate(itemHintId, null);
        }else{
            v = LayoutInflater.from(getContext()).inflate(itemId, null);
        }
        TextView label = (TextView) v.findViewById(R.id.item_spinner_tv);
        label.setText(values[position].getData().toString());

        return v;
    }


    public long getItemId(int position){
        // The position doubles as the id.
        return position;
    }
}
