/*
 * Base list row for a point shown through SampleAdapter. It names the row layout and creates an
 * AHolder. bindView finds the icon, title and summary views in the inflated root and stores them
 * in that holder, and updateView fills them from this item's fields. updateView needs a holder
 * that came from getHolder and has been filled by bindView, because it casts to AHolder and uses
 * those views. Subclasses supply startPlayUI and getUrl.
 */
package com.oblevia.monitorqidi.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblevia.monitorqidi.R;

public abstract class PointContentItem implements SampleAdapter.ContentItem {
    public String name = null;
    public String id = null;
    public String pid = null;
    public int icon = -1;
    public String treeId = null;
    public boolean isparent = false;
    public boolean open = false;
    public Context context;

    @Override
    public int getLayoutId() {
        return R.layout.item_layout;
    }

    @Override
    public void bindView(View root, SampleAdapter.Holder mHolder) {
        AHolder holder = (AHolder) mHolder;
        holder.icon = (ImageView) root.findViewById(R.id.point_icon);
        holder.titleView = (TextView) root.findViewById(R.id.title);
        holder.summaryView = (TextView) root.findViewById(R.id.summary);
    }

    @Override
    public SampleAdapter.Holder getHolder() {
        return new AHolder();
    }

    @Override
    public void updateView(SampleAdapter.Holder mHolder) {
        AHolder holder = (AHolder) mHolder;
        // Code 9 picks the region drawable, 0 the online camera and 1 the not-online camera. Any
        // other value, including the default -1, leaves the image as it was.
        if (icon == 9) {
            holder.icon.setImageResource(R.drawable.camera_list_region);
        } else if (icon == 0) {
            holder.icon.setImageResource(R.drawable.camera_ball_online);
        } else if (icon == 1) {
            holder.icon.setImageResource(R.drawable.camera_ball_not_online);
        }

        holder.titleView.setText(name);
    }

    public static class AHolder implements SampleAdapter.Holder {
        TextView titleView;
        TextView summaryView;
        ImageView icon;
    }

    public abstract void startPlayUI();

    public abstract String getUrl();
}
