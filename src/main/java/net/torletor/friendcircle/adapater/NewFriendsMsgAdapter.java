/*
 * Shows friend requests and group invitations or applications as list rows, and lets the user
 * accept pending ones. getView reuses rows through an InviteHolder. It fills the sender, the
 * reason and an optional group section, then sets the action button from the message status.
 * Pressing the button on a pending row calls acceptInvitation. That method shows a progress dialog
 * and calls the chat SDK on a new thread. It stores the AGREED status through
 * InviteMessageRepository, then updates the button or shows an error toast on the UI thread. The
 * context must be an Activity, because acceptInvitation casts it to one for runOnUiThread.
 */
package net.torletor.friendcircle.adapater;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

import java.util.List;

import net.torletor.R;
import net.torletor.friendcircle.contact.InviteMessageRepository;
import net.torletor.friendcircle.domain.InviteMessage;
import net.torletor.friendcircle.domain.InviteMessage.InviteMesageStatus;

/**
 * 申请与通知消息适配器
 */
public class NewFriendsMsgAdapter extends ArrayAdapter<InviteMessage> {
    /**
     * 上下文对象
     */
    Context context;
    /**
     * 邀请消息数据存储
     */
    InviteMessageRepository messgeDao;

    /**
     * 构造方法
     * @param context
     * @param textViewResourceId
     * @param objects 消息集合
     */
    public NewFriendsMsgAdapter(Context context, int textViewResourceId, List<InviteMessage> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        // One repository per adapter serves every status update written by acceptInvitation.
        messgeDao = new InviteMessageRepository(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final InviteHolder holder;
        // A null convertView means a fresh row: it is inflated and its holder stored as the view's
        // tag. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            holder = new InviteHolder();
            convertView = View.inflate(context, R.layout.em_row_invite_msg, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.reasonText = (TextView) convertView.findViewById(R.id.message);
            holder.fromText = (TextView) convertView.findViewById(R.id.name);
            holder.actionButton = (Button) convertView.findViewById(R.id.user_state);
            holder.groupLayout = (LinearLayout) convertView.findViewById(R.id.ll_group);
            holder.groupName = (TextView) convertView.findViewById(R.id.tv_groupName);
            convertView.setTag(holder);
        } else {
            holder = (InviteHolder) convertView.getTag();
        }

        // All six labels are reloaded from resources on each call. Some label the button, and the
        // others replace the reason line.
        final String beAgreedText = context.getResources().getString(R.string.Has_agreed_to);
        final String acceptText = context.getResources().getString(R.string.Agree);
        final String defaultReason = context.getResources().getString(R.string.Request_to_add_you_as_a_friend);
        final String beInviteText = context.getResources().getString(R.string.invite_join_group);
        final String agreedText = context.getResources().getString(R.string.Have_agreed_to);
        final String refusedText = context.getResources().getString(R.string.Has_refused_to);
        final InviteMessage msg = getItem(position);
        if(msg != null){
            // A non-null group id marks a group message and shows the group section. Otherwise the
            // section is hidden again, which matters for reused rows.
            if (msg.getGroupId() != null) { // 显示群聊提示
                holder.groupLayout.setVisibility(View.VISIBLE);
                holder.groupName.setText(msg.getGroupName());
            } else {
                holder.groupLayout.setVisibility(View.GONE);
            }
            // 设置原因
            holder.reasonText.setText(msg.getReason());
            // 设置用户名
            holder.fromText.setText(msg.getFrom());

            // BEAGREED hides the button but keeps its space, since INVISIBLE differs from GONE. It
            // also overwrites the reason set just above.
            if (msg.getStatus() == InviteMesageStatus.BEAGREED) {
                holder.actionButton.setVisibility(View.INVISIBLE);
                holder.reasonText.setText(beAgreedText);
            } else {
                // Pending messages from the other side get an enabled button with the default
                // background, undoing the disabled look a reused AGREED or REFUSED row may carry.
                if (msg.getStatus() == InviteMesageStatus.BEINVITEED || msg.getStatus() == InviteMesageStatus.BEAPPLYED) { // 对方发来请求或者邀请
                    holder.actionButton.setVisibility(View.VISIBLE);
                    holder.actionButton.setEnabled(true);
                    holder.actionButton.setBackgroundResource(android.R.drawable.btn_default);
                    holder.actionButton.setText(acceptText);
                    // Example: a BEINVITEED message with a null reason shows the default
                    // friend-request text, while an empty but non-null reason is shown as it is.
                    if (msg.getStatus() == InviteMesageStatus.BEINVITEED) {
                        if (msg.getReason() == null) {
                            // 如果没写理由
                            holder.reasonText.setText(defaultReason);
                        }
                    } else {// 申请加群
                        // For BEAPPLYED, a null or empty reason becomes the invite text followed
                        // directly by the group name.
                        if (TextUtils.isEmpty(msg.getReason())) {
                            holder.reasonText.setText(beInviteText + msg.getGroupName());
                        }
                    }
                    // A new listener is attached on every bind and captures this row's holder and
                    // message, so a click acts on the message currently shown.
                    holder.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            acceptInvitation(holder.actionButton, msg);
                        }
                    });
                } else {
                    // AGREED and REFUSED show a disabled button without a background, labelled
                    // with the outcome.
                    if (msg.getStatus() == InviteMesageStatus.AGREED) { // 已同意
                        holder.actionButton.setVisibility(View.VISIBLE);
                        holder.actionButton.setText(agreedText);
                        holder.actionButton.setBackgroundDrawable(null);
                        holder.actionButton.setEnabled(false);
                    } else if (msg.getStatus() == InviteMesageStatus.REFUSED) { // 已拒绝
                        holder.actionButton.setVisibility(View.VISIBLE);
                        holder.actionButton.setText(refusedText);
                        holder.actionButton.setBackgroundDrawable(null);
                        holder.actionButton.setEnabled(false);
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * 同意好友请求或者群申请
     *
     * @param button
     * @param msg
     */
    final void acceptInvitation(final Button button, final InviteMessage msg) {
        // The dialog stays up until the worker posts back to the UI thread.
        // setCanceledOnTouchOutside(false) stops outside taps from closing it early.
        final ProgressDialog pd = new ProgressDialog(context);
        final String str = context.getResources().getString(R.string.Are_agree_with);
        final String agreedText = context.getResources().getString(R.string.Have_agreed_to);
        final String agreeFailedPrefix = context.getResources().getString(R.string.Agree_with_failure);

        pd.setMessage(str);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        // The SDK and database calls run on a plain new Thread so the UI thread is not blocked.
        // All view work is posted back through runOnUiThread.
        new Thread(new Runnable() {
			public void run() {
				// 调用sdk的同意方法
				try {
					// No group id means a friend request, accepted by the sender's name. Otherwise
					// the sender's application to that group is accepted.
					if(msg.getGroupId() == null) //同意好友请求
					    EMChatManager.getInstance().acceptInvitation(msg.getFrom());
					else //同意加群申请
					    EMGroupManager.getInstance().acceptApplication(msg.getFrom(), msg.getGroupId());
					// 更新db
					msg.setStatus(InviteMesageStatus.AGREED);
					// Only the status column is written, stored as the enum's ordinal, so
					// reordering the InviteMesageStatus constants would change what stored rows
					// mean.
					ContentValues values = new ContentValues();
					values.put("status", msg.getStatus().ordinal());
					// An exception from the SDK call or from this update skips the success path
					// and lands in the catch, which also dismisses the dialog.
					messgeDao.updateInviteMessage(msg.getId(), values);
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							// Only the clicked button is restyled here. msg already holds AGREED,
							// so a later getView for this item takes the AGREED branch.
							button.setText(agreedText);
							button.setBackgroundDrawable(null);
							button.setEnabled(false);
						}
					});
				} catch (final Exception e) {
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							// The failure toast shows agreeFailedPrefix with the exception message appended
							// directly after it.
							Toast.makeText(context, agreeFailedPrefix + e.getMessage(), Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}).start();
	}

}
