/*
 * Renders RecentItem rows in the two-line list layout, with the name and unread count on top and
 * the last message below. The list is held by reference; dataChange swaps in a list and tells the
 * ListView to redraw.
 */
package com.dralevel.letter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.db.RecentItem;

import java.util.List;

/**会话列表的一行：对方、最后一封信、未读数*/
public class LetterAdapter extends BaseAdapter {
    private final Context context;
    private List<RecentItem> list;

    public LetterAdapter(Context context, List<RecentItem> list) {
        this.context = context;
        this.list = list;
    }

    public void dataChange(List<RecentItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row from the ListView is reused; a row is inflated only when none is passed
        // in.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        // Title example: name A with newNum 2 gives "A（2 封未读）", and with newNum 0 it is the name
        // alone.
        RecentItem item = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getNewNum() > 0
                ? item.getName() + "（" + item.getNewNum() + " 封未读）" : item.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getMessage());
        return convertView;
    }
}
