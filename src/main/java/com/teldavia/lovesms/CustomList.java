/*
 * Adapts two parallel string lists into list rows. Each row shows a category name in a semibold
 * font, the matching number string from the second list in a second asset font, and the same heart
 * drawable. Only the category list is handed to ArrayAdapter, so it alone sets how many rows there
 * are.
 */
package com.teldavia.lovesms;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomList extends ArrayAdapter<String> {
  private final Activity context;
  private final ArrayList<String> Categorie;
  private final ArrayList<String> Number;
  TypedArray Icons;

  public CustomList(Activity context,               
      ArrayList<String> Categorie, ArrayList<String> Number) {
    
	  
    // The row count comes from Categorie, since it is the list given to the superclass; Number is
    // indexed with the same positions, so it needs at least as many entries.
    super(context, R.layout.categorie_list_item, Categorie);
    this.context = context;
    this.Categorie = Categorie;
    this.Number = Number;
  }
  @SuppressLint("NewApi")
@Override
  public View getView(int position, View view, ViewGroup parent) {
    LayoutInflater inflater = context.getLayoutInflater();
    // A fresh row is inflated on each call; the view argument is not reused.
    View rowView = inflater.inflate(R.layout.categorie_list_item, null, true);
    TextView libelle = (TextView) rowView.findViewById(R.id.categorie_itemName);
    TextView number=(TextView)rowView.findViewById(R.id.number_txt);
    ImageView imageView = (ImageView) rowView.findViewById(R.id.drawer_icon);
    Typeface open_bold=Typeface.createFromAsset(context.getAssets(), 
            "OpenSans-Semibold.ttf");
    Typeface open_italic=Typeface.createFromAsset(context.getAssets(), 
            "mummylovesyou.ttf");
    libelle.setText(Categorie.get(position));
    libelle.setTypeface(open_bold);
    // Number and Categorie are read at the same position, so the two lists must stay aligned.
    number.setText(Number.get(position));
    number.setTypeface(open_italic);
    imageView.setBackgroundResource(R.drawable.love);

    return rowView;
  }
}
