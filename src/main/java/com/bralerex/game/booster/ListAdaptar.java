/*
 * Shows the candidate apps from the static listApps, which InstallappsList fills and changes, as
 * rows with an icon, a title and a checkbox. Icons arrive later through setIcons as a map keyed by
 * title. Until then, and for any title mapped to null, rows show the default launcher drawable.
 */
package com.bralerex.game.booster;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

public class ListAdaptar extends RecyclerView.Adapter<ListAdaptar.MyviewHolder> {
    Context context;
    public static ArrayList<item> items = new ArrayList<>();
    /**
     * Shared static list: the adapter holds no copy, so its count and binding always reflect
     * whatever InstallappsList last stored here.
     */
    public static ArrayList<listitem> listApps = new ArrayList<>();
    private LayoutInflater mInflater;
    private Drawable mStdImg;
    private Map<String, Drawable> mIcons;

    public ListAdaptar(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mStdImg = context.getResources().getDrawable(R.drawable.ic_launcher);
    }

    /**
     * Stores the map by reference and triggers no redraw, so the caller must notify the adapter
     * afterwards.
     */
    public void setIcons(Map<String, Drawable> icons) {
        mIcons = icons;
    }

    @Override
    public int getItemCount() {
        return listApps.size();
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, int position) {
        listitem app = listApps.get(position);
        holder.mTitle.setTypeface(TextStyle.regularRobto);
        // The checked state is set from the item on every bind, so a recycled row never keeps the
        // previous item's tick.
        holder.chbox.setChecked(app.ischecked);
        holder.chbox.setTag(app);
        holder.setTitle(app.getTitle());
        if (mIcons == null || mIcons.get(app.getTitle()) == null) {
            holder.mIcon.setImageDrawable(mStdImg);
        } else {
            holder.mIcon.setImageDrawable(mIcons.get(app.getTitle()));
        }

    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        // Inflated with a null parent, so the inflater does not apply layout_ attributes on the
        // row's root.
        View view = mInflater.inflate(R.layout.activity_app_list_adaptor, null);
        MyviewHolder holder = new MyviewHolder(view);
        return holder;
    }

    class MyviewHolder extends RecyclerView.ViewHolder {
        private ImageView mIcon;
        private TextView mTitle;
        public CheckBox chbox;

        public void setTitle(String title) {
            mTitle.setText(title);
        }

        /**
         * Ignores null and leaves the current drawable in place.
         */
        public void setImage(Drawable img) {
            if (img != null) {
                mIcon.setImageDrawable(img);
            }
        }

        public MyviewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.apptitle);
            mIcon = (ImageView) itemView.findViewById(R.id.appicon);
            chbox = (CheckBox) itemView.findViewById(R.id.checkBox1);
        }
    }
}
