/*
 * Feeds a RecyclerView of settings rows. The constructor fills a shared static list with four
 * fixed entries, and getItemCount reports that list's size. onCreateViewHolder inflates a row,
 * whose holder looks up its title and checkbox. onBindViewHolder then copies each entry's name,
 * visibility and checked flags onto those views.
 */
package com.bralerex.game.booster;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

public class SettingAdaptar extends RecyclerView.Adapter<SettingAdaptar.MyviewHolder> {
    private LayoutInflater mInflater;
    /**
     * Static, so every adapter instance shares this list, and constructing another adapter
     * rebuilds it in place.
     */
    public static ArrayList<item> items = new ArrayList<item>();
    Context context;
    SharedPreferences Pref;
    SharedPreferences.Editor editor;

    public SettingAdaptar(Context context) {
        this.context = context;

        mInflater = LayoutInflater.from(context);
        Pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = Pref.edit();

        addItems();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, final int position) {

        holder.title.setTypeface(TextStyle.regularRobto);
        holder.title.setText(items.get(position).name);
        // INVISIBLE rather than GONE keeps the checkbox's space, so titles stay aligned whether or
        // not a box shows.
        if (items.get(position).isvisible)
            holder.chbox.setVisibility(View.VISIBLE);
        else
            holder.chbox.setVisibility(View.INVISIBLE);
        // Both branches set the state because recycled holders would otherwise keep a previous
        // row's check.
        if (items.get(position).ischeck) {
            holder.chbox.setChecked(true);
        } else {
            holder.chbox.setChecked(false);
        }
    }


    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {

        View view = mInflater.inflate(R.layout.item_setting, null);

        MyviewHolder holder = new MyviewHolder(view);

        return holder;
    }


    /**
     * Clearing first stops repeated construction from duplicating entries; all four start
     * unchecked with hidden boxes.
     */
    public void addItems() {
        items.clear();
        items.add(new item("Feedback", false, false));
        items.add(new item("Rate Us", false, false));
        items.add(new item("About Us", false, false));
        items.add(new item("More Apps", false, false));
    }

    class MyviewHolder extends RecyclerView.ViewHolder {
        TextView title;
        CheckBox chbox;

        public MyviewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.apptitle);
            chbox = (CheckBox) itemView.findViewById(R.id.checkBox1);

        }


    }
}
