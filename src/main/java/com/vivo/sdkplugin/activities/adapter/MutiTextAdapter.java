/*
 * Feeds a ListView with one row per ActsText entry. setItems swaps in a new list and asks the view
 * to redraw. getView inflates the row layout once per recycled view and keeps its five child views
 * in a TextItemHolder stored as the view tag. It then refills those views from the entry at the
 * requested position on every call.
 */
package com.vivo.sdkplugin.activities.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.sdkplugin.activities.bean.ActsText;
import com.vivo.sdkplugin.activities.utils.ActivitiesUtils;
import com.vivo.unionsdk.ResourceHelper;

import java.util.ArrayList;

public final class MutiTextAdapter extends BaseAdapter { //多行文本描述内容中的item adapter
    /**
     * Null until setItems runs; getCount reports zero rows for null, so the ListView has no
     * position to pass to getItem or getView.
     */
    private ArrayList<ActsText> items;

    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        TextItemHolder holder;
        if (view == null) {
            holder = new TextItemHolder();
            view = ResourceHelper.inflateLayout("vivo_acts_muti_text_item", parent);
            holder.image = (ImageView) ResourceHelper.findView("vivo_acts_mutitxt_item_img", view);
            holder.title = (TextView) ResourceHelper.findView("vivo_acts_mutitxt_item_title", view);
            holder.time = (TextView) ResourceHelper.findView("vivo_acts_mutitxt_item_time", view);
            holder.object = (TextView) ResourceHelper.findView("vivo_acts_mutitxt_item_object", view);
            holder.brief = (TextView) ResourceHelper.findView("vivo_acts_mutitxt_item_brief", view);
            view.setTag(holder);
        } else {
            holder = (TextItemHolder) view.getTag();
        }
        ActsText bean = items.get(position);
        // Type 1 and type 2 pick different drawables; any other type leaves the background
        // untouched, so a recycled row keeps the drawable of the entry it showed before.
        if (bean.getType() == 1) {
            holder.image.setBackgroundResource(ResourceHelper.getIdentifier("vivo_acts_mutitxt_item_img_act", "drawable"));
        } else if (bean.getType() == 2) {
            holder.image.setBackgroundResource(ResourceHelper.getIdentifier("vivo_acts_mutitxt_item_img_subscribe", "drawable"));
        }
        // Label goes to the title view, text to time, link to object and description to brief.
        holder.title.setText(ActivitiesUtils.nullToEmpty(bean.getLabel()));
        holder.time.setText(ActivitiesUtils.nullToEmpty(bean.getText()));
        holder.object.setText(ActivitiesUtils.nullToEmpty(bean.getLink()));
        holder.brief.setText(ActivitiesUtils.nullToEmpty(bean.getDescription()));
        return view;
    }

    /**
     * The list is held by reference; notifyDataSetChanged makes the attached ListView query
     * getCount and getView again, and passing null empties the list.
     */
    public final void setItems(ArrayList<ActsText> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
