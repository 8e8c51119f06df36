/*
 * Lists friend requests and group applications with the sender's avatar, name and reason, plus an
 * agree button whose state follows the message status. Tapping an enabled agree button goes
 * through AcceptInvitationClickListener to acceptInvitation. That method shows a progress dialog
 * and starts an AcceptInvitationTask thread. The task calls the SDK, writes the new status through
 * messgeDao, and posts the result back to the UI thread. context and messgeDao are package-visible
 * because those helper classes read them.
 */
package net.torletor.friendcircle.adapater;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.torletor.R;
import net.torletor.base.utils.LogUtils;
import net.torletor.friendcircle.contact.InviteMessageRepository;
import net.torletor.friendcircle.domain.InviteMessage;
import net.torletor.friendcircle.domain.InviteMessage.InviteMesageStatus;

/**
 * 申请与通知adapter
 */
public class InviteMessageAdapter extends BaseAdapter {
	Context context;
    /**
     * Shared with AcceptInvitationTask, which writes the AGREED status here after a successful
     * accept.
     */
    InviteMessageRepository messgeDao;
    private List<InviteMessage> list = null;
    /**
     * Decoded once here and reused for every row whose sender has no face URL or no user info.
     */
    private Bitmap defaultPortrait = null;
    private DisplayImageOptions portraitoptions = null;

	public InviteMessageAdapter(Context context,List<InviteMessage> list) {
		this.context = context;
		messgeDao = new InviteMessageRepository(context);
		this.list = list;
		defaultPortrait = BitmapFactory.decodeResource(context.getResources(),R.drawable.defualt_portrait);
		portraitoptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.defualt_portrait)
		.showImageOnFail(R.drawable.defualt_portrait).cacheInMemory(true)
		.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public InviteMessage getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ActionHolder holder;
		if(convertView == null){
			holder = new ActionHolder();
			convertView = View.inflate(context, R.layout.item_friend_invite_message, null);
			holder.image = (ImageView) convertView.findViewById(R.id.avatar);
			holder.text = (TextView) convertView.findViewById(R.id.name);
			holder.subText = (TextView) convertView.findViewById(R.id.subName);
			holder.button = (Button) convertView.findViewById(R.id.btn_agree);
			convertView.setTag(holder);
		}else{
			holder = (ActionHolder)convertView.getTag();
		}
		
		final InviteMessage msg = getItem(position);
		// When fromUser is null, the default avatar and an empty name are shown.
		if(msg.fromUser!=null){
			if(msg.fromUser.getFace()!=null){
				LogUtils.debug("InviteMessageAdapter", msg.fromUser.getFace());
				ImageLoader.getInstance().displayImage(msg.fromUser.getFace(), holder.image,portraitoptions);
			}else{
				holder.image.setImageBitmap(defaultPortrait);
			}
			holder.text.setText(msg.fromUser.getNickname());
		}else{
			holder.image.setImageBitmap(defaultPortrait);
			holder.text.setText("");
		}
		holder.subText.setText(msg.getReason());
		// The button is reset before the status branches because of recycling. Otherwise a view
		// last used for a pending invitation would keep an enabled button whose listener points at
		// another message. A status with no branch below leaves the button disabled and without a
		// listener.
		holder.button.setEnabled(false);
		holder.button.setOnClickListener(null);
		if(msg.getStatus() == InviteMesageStatus.BEAGREED){
			holder.subText.setText("已同意你的好友请求");
			holder.button.setEnabled(false);
			holder.button.setText("已添加");
		}else if(msg.getStatus() == InviteMesageStatus.BEINVITEED){
			// Uses the message's reason when it is non-null and non-empty. Otherwise it falls back
			// to a fixed request line.
			if (msg.getReason() != null && !msg.getReason().equals("")) {
				holder.subText.setText(msg.getReason());
			} else {
				holder.subText.setText("请求加你为好友");
			}
			holder.button.setEnabled(true);
			holder.button.setBackgroundResource(android.R.drawable.btn_default);
			holder.button.setText(R.string.Agree);
			// The listener captures this holder and message, so a later tap accepts exactly the
			// message bound now.
			holder.button.setOnClickListener(new AcceptInvitationClickListener(this, holder, msg));
		}else if(msg.getStatus() == InviteMesageStatus.AGREED){
			if (msg.getReason() != null && !msg.getReason().equals("")) {
				holder.subText.setText(msg.getReason());
			} else {
				holder.subText.setText("请求加你为好友");
			}
			holder.button.setEnabled(false);
			holder.button.setText("已添加");
		}
		
		return convertView;
	}

	/**
	 * Must run on the UI thread, because it creates and shows a ProgressDialog. The three strings
	 * are resolved here and passed to the task. The dialog ignores outside touches and stays up
	 * until the task's UI-thread result handler runs.
	 */
	final void acceptInvitation(final Button button,final InviteMessage msg){
		final ProgressDialog pd = new ProgressDialog(context);
		final String agreeingText = context.getResources().getString(R.string.Are_agree_with);
		final String agreedText = context.getResources().getString(R.string.Has_agreed_to);
		final String agreeFailedPrefix = context.getResources().getString(R.string.Agree_with_failure);
		pd.setMessage(agreeingText);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		
		// Each tap starts a new thread. The dialog, the button and the strings go with the task,
		// so its results can update this same row.
		new Thread(new AcceptInvitationTask(this, msg, pd, button, agreedText, agreeFailedPrefix)).start();
		
	}
	
	/**
	 * Only replaces the reference. The list redraws once notifyDataSetChanged is called.
	 */
	public void setList(List<InviteMessage> list) {
		this.list = list;
	}

}
