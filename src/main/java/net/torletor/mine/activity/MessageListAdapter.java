/*
 * Turns the hosting activity's messages list into list rows, each showing a message's text and an
 * image that reacts to taps. The adapter keeps no copy of the data: getCount, getItem and getView
 * all read activity.messages, so that list is the only source of rows. Row views are recycled
 * through a ViewHolder kept as the view's tag. Taps on the image go, with the row position, to
 * whatever listener setListener last supplied.
 */
package net.torletor.mine.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import net.torletor.R;
import net.torletor.mine.listener.ListItemInnerViewClickListener;

/**
 * 消息列表的Adapter;
 *
 */
class MessageListAdapter extends BaseAdapter {
    final TorletorMessageActivity activity;

    /**
     * Stays null until setListener is called, and taps are dropped until then.
     */
    ListItemInnerViewClickListener listener;

    MessageListAdapter(TorletorMessageActivity activity) {
        this.activity = activity;
    }

    public void setListener(ListItemInnerViewClickListener listViewItemClickListener) {
        this.listener = listViewItemClickListener;
    }

    @Override
    public int getCount() {
        return activity.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the message.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_torletor_message, parent, false);
            holder = new ViewHolder();
            holder.messageView = (TextView) convertView.findViewById(R.id.message);
            holder.actionView = (ImageView) convertView.findViewById(R.id.state_img);
            // 设置tag;
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so the view lookups are not repeated.
            holder = (ViewHolder) convertView.getTag();
        }

        // 设置数据;
        EMMessage friendMessage = activity.messages.get(position);
        // Every message must hold a TextMessageBody, since any other body type makes this cast
        // throw ClassCastException.
        holder.messageView.setText(((TextMessageBody) friendMessage.getBody()).getMessage());
        // A fresh listener on each bind replaces the one left on a recycled row, so a tap reports
        // this row's position.
        holder.actionView.setOnClickListener(new ItemClickListener(position));

        return convertView;
    }

    class ItemClickListener implements View.OnClickListener {
        private final int position;

        ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onListItemInnerViewClicked(view, position);
            }
        }
    }
}
