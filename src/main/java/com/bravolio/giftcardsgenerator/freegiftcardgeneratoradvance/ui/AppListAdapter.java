/*
 * Binds a list of AppInfo to RecyclerView rows. onCreateViewHolder inflates the app-row layout and
 * wraps it in an AppViewHolder, and onBindViewHolder casts the holder back and fills in the text
 * and logo for that position. The list is held by reference, so changes to it show only after the
 * adapter's notify calls. The context is kept for Glide image loading.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.R;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.model.AppInfo;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter {

    /**
     * This is the caller's own list; getItemCount calls size on it, so it must not be null.
     */
    private List<AppInfo> apps;
    Context context;


    public AppListAdapter(List<AppInfo> apps, Context context){
        this.apps = apps;
        this.context= context;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // i is the view type; every row uses the same layout, so the value is passed on and
        // ignored.
        return createAppViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because createAppViewHolder builds every holder this adapter gets.
        bindAppItem((AppViewHolder) viewHolder, i);
    }

    public void bindAppItem(AppViewHolder holder, int position) {

        AppInfo app = apps.get(position);

        holder.title.setText(app.getAppName());
        holder.description.setText(app.getAppDesc());
        holder.point.setText(app.getAppPoint());
        // Glide loads the logo asynchronously into the icon and replaces any earlier request on
        // that view when a holder is reused for another row.
        Glide.with(context).load(app.getAppLogo()).into(holder.icon);
        // A TextView set to marquee ellipsizing scrolls only while selected, so without this line
        // a long description stays still.
        holder.description.setSelected(true);

    }

    public AppViewHolder createAppViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.giftcardsadavnce_item_list_apps, viewGroup, false);

        return new AppViewHolder(itemView);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        public TextView title, description, point, install;
        ImageView icon;

        public AppViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_app_icon);
            title = view.findViewById(R.id.tv_app_title);
            description = view.findViewById(R.id.tv_app_desc);
            point = view.findViewById(R.id.tv_app_point);
            install = view.findViewById(R.id.tv_install);
        }
    }

}
