/*
 * Renders one chat conversation taken from the chat SDK. refresh replaces the list with all
 * messages of the conversation chosen in the constructor, then redraws. Each message maps to one
 * of six layouts by type and direction. getView binds the time, sender, failure marker and body,
 * and wires taps to resend, the picture viewer, voice playback and a context menu started for
 * result. A sent message still in CREATE status is sent the first time it is bound, on a new
 * thread, and the list is redrawn on the UI thread when that send succeeds or fails.
 */
package net.torletor.friendcircle.adapater;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.activity.ImagePagerActivity;
import net.torletor.base.utils.SmileUtils;
import net.torletor.base.utils.TorletorPerference;
import net.torletor.friendcircle.activity.ChatActivity;
import net.torletor.friendcircle.activity.ContextMenuActivity;
import net.torletor.friendcircle.activity.VoicePlayClickListener;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;
import net.torletor.friendcircle.domain.UserMinInfo;

/**
 * The messages of a chat, sent ones on the right and received ones on the left: text with
 * expressions, pictures and voice clips, each with its sender's face. A sent message still being
 * created is sent as it is shown; a long press opens the copy, delete and forward menu.
 */
public class MessageAdapter extends BaseAdapter {
	/**
	 * The index order must match getItemViewType: sent and received pairs for text, picture and
	 * voice at 0/1, 2/3 and 4/5.
	 */
	private static final int[] LAYOUTS = { R.layout.item_friend_sent_message, R.layout.item_friend_received_message,
			R.layout.item_friend_sent_picture, R.layout.item_friend_received_picture, R.layout.item_friend_sent_voice,
			R.layout.item_friend_received_voice };
	private final ChatActivity activity;
	private final UserMinInfo toUser;
	private final String chatUserId;
	private final EMConversation conversation;
	private List<EMMessage> messages = new ArrayList<EMMessage>();

	public MessageAdapter(ChatActivity activity, UserMinInfo toUser, String chatUserId, int chatType) {
		this.activity = activity;
		this.toUser = toUser;
		this.chatUserId = chatUserId;
		// Only chatType 2 opens a group conversation; any other value, 3 included, opens a single
		// chat.
		conversation = EMChatManager.getInstance().getConversationByType(chatUserId,
				chatType == 2 ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat);
	}

	public void refresh() {
		messages = conversation.getAllMessages();
		notifyDataSetChanged();
	}

	public void refreshSelectLast() {
		refresh();
		// Scrolls to the newest message, the last index after the refresh.
		activity.getMessageList().setSelection(messages.size() - 1);
	}

	public void refreshSeekTo(int position) {
		refresh();
		activity.getMessageList().setSelection(position);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public EMMessage getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return LAYOUTS.length;
	}

	@Override
	public int getItemViewType(int position) {
		EMMessage message = getItem(position);
		// The base index is 0 for text and any other type, 2 for image and 4 for voice, and a
		// received message adds 1. Example: a received voice clip gives 4 + 1 = 5, the received
		// voice layout.
		int type = message.getType() == EMMessage.Type.IMAGE ? 2 : message.getType() == EMMessage.Type.VOICE ? 4 : 0;
		return type + (message.direct == EMMessage.Direct.RECEIVE ? 1 : 0);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final EMMessage message = getItem(position);
		if (convertView == null) {
			// Only new views are inflated. Recycled views come back with the same view type, so
			// they already have the right layout.
			convertView = LayoutInflater.from(activity).inflate(LAYOUTS[getItemViewType(position)], parent, false);
		}
		// send sets INPROGRESS before its thread starts, so binding the same message again does
		// not send it twice.
		if (message.direct == EMMessage.Direct.SEND && message.status == EMMessage.Status.CREATE) {
			send(message);
		}
		TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
		timestamp.setText(DateUtils.getRelativeTimeSpanString(message.getMsgTime()));
		// The time shows on the first row and wherever the gap to the previous message exceeds
		// five minutes (300000 ms). For example, messages at 10:00 and 10:06 both show a time, but
		// for 10:00 and 10:04 only the first does.
		timestamp.setVisibility(position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() > 5 * 60 * 1000
				? View.VISIBLE : View.GONE);
		bindSender(convertView, message);
		View status = convertView.findViewById(R.id.msg_status);
		// Only some layouts have a status view. It shows for FAIL, and a tap asks the activity to
		// resend the message at this position.
		if (status != null) {
			status.setVisibility(message.status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
			status.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.resendMessage(position);
				}
			});
		}
		View bubble = convertView.findViewById(R.id.bubble);
		switch (message.getType()) {
		case IMAGE:
			final String path = ((ImageMessageBody) message.getBody()).getLocalUrl();
			ImageLoader.getInstance().displayImage("file://" + path, (ImageView) convertView.findViewById(R.id.iv_sendPicture));
			bubble.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ArrayList<String> urls = new ArrayList<String>();
					urls.add("file://" + path);
					activity.startActivity(new Intent(activity, ImagePagerActivity.class).putStringArrayListExtra("image_urls", urls));
				}
			});
			break;
		case VOICE:
			// The length is shown with a trailing double quote, so 12 becomes 12".
			VoiceMessageBody voice = (VoiceMessageBody) message.getBody();
			((TextView) convertView.findViewById(R.id.tv_length)).setText(voice.getLength() + "\"");
			ImageView unread = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
			if (unread != null) {
				// INVISIBLE rather than GONE keeps the marker's space once the clip has been
				// listened to.
				unread.setVisibility(message.isListened() ? View.INVISIBLE : View.VISIBLE);
			}
			bubble.setOnClickListener(new VoicePlayClickListener(message, (ImageView) convertView.findViewById(R.id.iv_voice), unread,
					this, activity, chatUserId));
			break;
		// Every type other than image and voice is read as a text body and shown with expressions
		// rendered by SmileUtils.
		default:
			((TextView) convertView.findViewById(R.id.tv_chatcontent))
					.setText(SmileUtils.getSmiledText(activity, ((TextMessageBody) message.getBody()).getMessage()));
			break;
		}
		bubble.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// The menu receives the position and the type's ordinal. The serialized toUser and
				// the peer id are added only when toUser is set. Request code 3 identifies the
				// result in the activity, and returning true consumes the press.
				Intent intent = new Intent(activity, ContextMenuActivity.class).putExtra("position", position)
						.putExtra("type", message.getType().ordinal());
				if (toUser != null) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("userMinInfo", toUser);
					intent.putExtras(bundle).putExtra("userId", chatUserId);
				}
				activity.startActivityForResult(intent, 3);
				return true;
			}
		});
		return convertView;
	}

	/** The sender's face (and, in a group, name) as the message carries them, or the peer's. */
	private void bindSender(View view, final EMMessage message) {
		String face;
		if (message.direct == EMMessage.Direct.SEND) {
			// A sent message always shows the current user's face taken from preferences.
			face = TorletorPerference.getInstance(activity).getString("face");
		} else {
			// A received message's own iconUrl and nickName attributes come first; the peer's face
			// and the sender id are the fallbacks.
			face = message.getStringAttribute("iconUrl", toUser != null ? toUser.getFace() : null);
			TextView name = (TextView) view.findViewById(R.id.tv_userid);
			if (name != null) {
				name.setText(message.getStringAttribute("nickName", message.getFrom()));
			}
		}
		ImageView avatar = (ImageView) view.findViewById(R.id.iv_userhead);
		if (TextUtils.isEmpty(face)) {
			avatar.setImageResource(R.drawable.defualt_portrait);
		} else {
			ImageLoader.getInstance().displayImage(face, avatar);
		}
		avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PersonalPageActivity.startMe(activity, message.getFrom());
			}
		});
	}

	private void send(final EMMessage message) {
		message.status = EMMessage.Status.INPROGRESS;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// onSuccess only redraws, while onError also marks the message FAIL so that its
				// status view appears on the redraw.
				EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
					@Override
					public void onSuccess() {
						redraw();
					}

					@Override
					public void onError(int code, String error) {
						message.status = EMMessage.Status.FAIL;
						redraw();
					}

					@Override
					public void onProgress(int progress, String status) {
					}
				});
			}
		}).start();
	}

	private void redraw() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Posted through runOnUiThread so the redraw happens on the UI thread, whatever
				// thread the callback runs on.
				notifyDataSetChanged();
			}
		});
	}
}
