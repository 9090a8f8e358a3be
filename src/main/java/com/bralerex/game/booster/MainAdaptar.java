/*
 * Renders the static mainlist, the apps the user has added, as grid cards with a title and an
 * icon. BoostingScreen and InstallappsList read the same list, so its order and contents are state
 * shared across screens. When the static chk flag is 1, cards whose item is ischecked are drawn
 * dark gray instead of with the card drawable.
 */
package com.bralerex.game.booster;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MainAdaptar extends RecyclerView.Adapter<MainAdaptar.MyviewHolder> {
    Context context;
    /**
     * Static and shared: other screens look entries up by index, so reordering or removing items
     * changes which app an index refers to.
     */
    public static ArrayList<listitem> mainlist = new ArrayList<>();
    private LayoutInflater mInflater;
    private Drawable mStdImg;
    /**
     * Flag read in onBindViewHolder; only the value 1 turns on the highlight.
     */
    public static int chk = 0;

    public MainAdaptar(Context context) {
        mInflater = LayoutInflater.from(context);
        mStdImg = context.getResources().getDrawable(R.drawable.ic_launcher);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mainlist.size();
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, int position) {
        holder.title.setTypeface(TextStyle.regularRobto);

        // Both branches set a background, so a recycled card never keeps the previous item's
        // highlight.
        if (chk == 1 && mainlist.get(position).ischecked) {
            holder.card.setBackgroundColor(context.getResources()
                    .getColor(R.color.darkgray));
        } else {

            holder.card.setBackgroundResource(R.drawable.card);
        }
        holder.title.setText(mainlist.get(position).getTitle());

        // Items without an image get the default launcher drawable, set as the view's background
        // rather than its image source.
        if (mainlist.get(position).getImage() != null)
            holder.img.setBackgroundDrawable(mainlist.get(position).getImage());
        else {
            holder.img.setBackgroundDrawable(mStdImg);
        }

    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        View view = mInflater.inflate(R.layout.grid_single, null);
        MyviewHolder holder = new MyviewHolder(view);
        return holder;

    }

    class MyviewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView title;
        private RelativeLayout card;

        public MyviewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView
                    .findViewById(R.id.grid_text);
            img = (ImageView) itemView
                    .findViewById(R.id.grid_image);
            card = (RelativeLayout) itemView.findViewById(R.id.card_id);
        }
    }
}
