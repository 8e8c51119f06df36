package net.torletor.friendcircle.adapater;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.utils.SmileUtils;
import net.torletor.friendcircle.contact.MsgInfoRepository;
import net.torletor.friendcircle.domain.MsgInfo;

/**
 * Rows of the conversation list: the peer's or group's name and face as last fetched, the last
 * message, its time and the count of unread messages.
 */
public class EaseConversationAdapater extends ArrayAdapter<EMConversation> {
	List<EMConversation> conversationList;
	List<EMConversation> copyConversationList = new ArrayList<EMConversation>();
	boolean notiyfyByFilter;
	private ConversationFilter filter;

	public EaseConversationAdapater(Context context, List<EMConversation> objects) {
		super(context, 0, objects);
		conversationList = objects;
	}

	/** Shows the conversations again after the list changed. */
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if (!notiyfyByFilter) {
			copyConversationList.clear();
			copyConversationList.addAll(conversationList);
		}
		notiyfyByFilter = false;
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new ConversationFilter(this, conversationList);
		}
		return filter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_message_history, parent, false);
		}
		EMConversation conversation = getItem(position);
		String id = conversation.getUserName();
		MsgInfo info = new MsgInfoRepository().getMsgInfo(id);
		String name = info.getMsg_name();
		if (conversation.isGroup()) {
			EMGroup group = EMGroupManager.getInstance().getGroup(id);
			if (group != null) {
				name = group.getGroupName();
			}
		}
		((TextView) convertView.findViewById(R.id.name)).setText(TextUtils.isEmpty(name) ? id : name);
		ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
		if (TextUtils.isEmpty(info.getMsg_face())) {
			avatar.setImageResource(conversation.isGroup() ? R.drawable.group_icon2 : R.drawable.defualt_portrait);
		} else {
			ImageLoader.getInstance().displayImage(info.getMsg_face(), avatar);
		}
		TextView unread = (TextView) convertView.findViewById(R.id.unread_msg_number);
		unread.setText(String.valueOf(conversation.getUnreadMsgCount()));
		unread.setVisibility(conversation.getUnreadMsgCount() > 0 ? View.VISIBLE : View.INVISIBLE);
		EMMessage last = conversation.getLastMessage();
		CharSequence text = "";
		if (last != null) {
			text = last.getType() == EMMessage.Type.TXT
					? SmileUtils.getSmiledText(getContext(), ((TextMessageBody) last.getBody()).getMessage())
					: getContext().getString(last.getType() == EMMessage.Type.IMAGE ? R.string.message_picture : R.string.message_voice);
			((TextView) convertView.findViewById(R.id.time)).setText(DateUtils.getRelativeTimeSpanString(last.getMsgTime()));
		}
		((TextView) convertView.findViewById(R.id.message)).setText(text);
		return convertView;
	}
}
