package net.torletor.optional.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Rows of the subscription-warrant page, one text each. The page loads none yet.
 */
public class OptionalTicketAdapter extends ArrayAdapter<String> {

    public OptionalTicketAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }
}
