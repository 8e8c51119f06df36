package net.torletor.friendcircle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.easemob.chat.EMConversation;

import java.util.List;

import net.torletor.friendcircle.adapater.EaseConversationAdapater;

/**
 * The list of the user's conversations.
 */
public class EaseConversationList extends ListView {
	private EaseConversationAdapater adapter;

	public EaseConversationList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows this list of conversations; the list may change later, then notifyDataSetChanged. */
	public void setData(List<EMConversation> conversations) {
		adapter = new EaseConversationAdapater(getContext(), conversations);
		setAdapter(adapter);
	}

	public EMConversation getItem(int position) {
		return adapter.getItem(position);
	}

	public void notifyDataSetChanged() {
		adapter.refresh();
	}
}
