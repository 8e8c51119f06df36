/*
 * Builds a fixed list of eight menu rows when the adapter is constructed, each a ViewEntry pairing
 * an icon id with a label resolved from a string resource. getView reuses recycled row views and
 * fills three fields in each: the icon from entry.index, the title from entry.label, and a content
 * text that holds the coins string on the account row and is empty on every other row. Items are
 * the entries themselves, and their ids are their positions.
 */
package net.torletor.mine.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.torletor.R;

/**
 * The me tab's menu rows. Each row is keyed by its icon's drawable id, which
 * MineMainView.onItemClick switches on; the coin account row also shows the balance.
 */
class MineItemAdapter extends BaseAdapter {
    private final MineMainView mineView;
    private final String coins;
    /**
     * Entries are added only by the constructor, so the list's order is the on-screen order and
     * the list never changes after construction.
     */
    private final List<ViewEntry> entries = new ArrayList<ViewEntry>();

    /**
     * The coins field is final and has no setter, so showing a new balance takes a new adapter.
     */
    MineItemAdapter(MineMainView mineView, String coins) {
        this.mineView = mineView;
        this.coins = coins;
        // getItemId returns the position, so reordering these calls changes the ids as well as the
        // order of the rows.
        add(R.drawable.torletor_settings, R.string.mine_menu_settings);
        add(R.drawable.mine_torletor_comb, R.string.mine_menu_comb);
        add(R.drawable.mine_torletor_account, R.string.mine_menu_account);
        add(R.drawable.mine_torletor_message, R.string.mine_menu_message);
        add(R.drawable.mine_my_collection, R.string.mine_menu_collection);
        add(R.drawable.mine_analyst_enter, R.string.mine_menu_analyst);
        add(R.drawable.mine_advice_to_us, R.string.mine_menu_advice);
        add(R.drawable.mine_recommended_friend, R.string.mine_menu_recommend);
    }

    /**
     * The label is turned into a string here, once, using the view's context.
     */
    private void add(int icon, int label) {
        entries.add(new ViewEntry(mineView, icon, mineView.getContext().getString(label)));
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public ViewEntry getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the ListView attaches the row itself, while the parent
            // still supplies the layout params.
            convertView = LayoutInflater.from(mineView.getContext()).inflate(R.layout.fragment_mine_menu_item_layout, parent, false);
        }
        ViewEntry entry = getItem(position);
        ((ImageView) convertView.findViewById(R.id.image)).setImageResource(entry.index);
        ((TextView) convertView.findViewById(R.id.title)).setText(entry.label);
        ((TextView) convertView.findViewById(R.id.content)).setText(entry.index == R.drawable.mine_torletor_account ? coins : "");
        return convertView;
    }
}
