/*
 * Plays a chat voice message when its icon is clicked, with one message playing at a time across
 * all instances. The static isPlaying flag and currentPlayListener track the active player.
 * ChatActivity.lastMessage holds the playing message id, so a second click on the same message
 * stops it, while a click on another message stops the old one and plays the new one. Playback
 * uses the speaker or the earpiece based on a saved setting and runs a frame animation on the
 * icon. For received messages it also sends a read ack and marks the message listened.
 */
package net.torletor.friendcircle.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.EMLog;

import java.io.File;

import net.torletor.R;
import net.torletor.friendcircle.utils.DemoHelper;

public class VoicePlayClickListener implements OnClickListener {

	EMMessage message;
	VoiceMessageBody voiceBody;
	ImageView imgPlay;
	BaseAdapter adapter;
	private AnimationDrawable animation = null;
	ImageView read;
	Activity activity;
	MediaPlayer mediaPlayer = null;
	/**
	 * Static, so it is shared by every instance; together with currentPlayListener it keeps a
	 * single voice playing at a time.
	 */
	public static boolean isPlaying = false;
	public static VoicePlayClickListener currentPlayListener = null;

	public VoicePlayClickListener(EMMessage message, ImageView voiceIconView,
			ImageView iv_read, BaseAdapter adapter, Activity context,
			String username) {
		this.message = message;
		voiceBody = (VoiceMessageBody) message.getBody();
		this.read = iv_read;
		this.adapter = adapter;
		imgPlay = voiceIconView;
		this.activity = context;
		chatType = message.getChatType();
	}

	private EMMessage.ChatType chatType;

	private void playVoice(String filePath) {
		// Returns quietly when the file is missing, leaving lastMessage and isPlaying unchanged.
		if (!(new File(filePath).exists())) {
			return;
		}
		((ChatActivity) activity).lastMessage = message.getMsgId();
		AudioManager audioManager = (AudioManager) activity
				.getSystemService(Context.AUDIO_SERVICE);
		mediaPlayer = new MediaPlayer();
		// With the speaker setting on, it uses normal mode, speakerphone and the ring stream; with
		// it off, in-call mode and the voice-call stream send audio to the earpiece.
		if (DemoHelper.getInstance().getModel().getSettingMsgSpeaker()) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(true);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		} else {
			audioManager.setSpeakerphoneOn(false);
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
		}

		try {
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			// At natural end the player is released and set to null before stopPlayVoice, so
			// stopPlayVoice skips its own stop and release.
			mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					mediaPlayer.release();
					mediaPlayer = null;
					stopPlayVoice(); // stop animation
				}

			});
			// Playing state is set only after prepare succeeds, so a failed prepare leaves
			// isPlaying false.
			isPlaying = true;
			currentPlayListener = this;
			mediaPlayer.start();
			showAnimation();

			// 如果是接收的消息
			if (message.direct == Direct.RECEIVE) {
				try {
					// isAcked is set before the ack call and reset if the call throws, so a failed
					// ack is tried again on the next play; group messages are marked acked without
					// sending an ack.
					if (!message.isAcked) {
						message.isAcked = true;
						// 告知对方已读这条消息
						if (chatType != ChatType.GroupChat)
							EMChatManager.getInstance().ackMessageRead(
									message.getFrom(), message.getMsgId());
					}
				} catch (Exception e) {
					message.isAcked = false;
				}
				// Clears the unread marker and marks the message listened only while the marker is
				// visible.
				if (!message.isListened() && read != null
						&& read.getVisibility() == View.VISIBLE) {
					// 隐藏自己未播放这条语音消息的标志
					read.setVisibility(View.INVISIBLE);
					EMChatManager.getInstance().setMessageListened(message);
				}

			}

		} catch (Exception e) {
			Log.e("VoicePlayClickListener", "play voice failed: " + filePath, e);
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			isPlaying = false;
			((ChatActivity) activity).lastMessage = null;
		}
	}

	// show the voice playing animation
	private void showAnimation() {
		// play voice, and start animation
		if (message.direct == Direct.RECEIVE) {
			imgPlay.setImageResource(R.anim.voice_from_icon);
		} else {
			imgPlay.setImageResource(R.anim.voice_to_icon);
		}
		// The resource is an animation-list, so getDrawable returns an AnimationDrawable that has
		// to be started explicitly.
		animation = (AnimationDrawable) imgPlay.getDrawable();
		animation.start();
	}

	// stop animation
	public void stopPlayVoice() {
		// Relies on showAnimation having run for this instance; the static icon for the message
		// direction is then restored.
		animation.stop();
		if (message.direct == Direct.RECEIVE) {
			imgPlay.setImageResource(R.drawable.voice_from_icon);
		} else {
			imgPlay.setImageResource(R.drawable.voice_to_icon);
		}
		// stop play voice
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		isPlaying = false;
		((ChatActivity) activity).lastMessage = null;
		// Redraws the list so the rows reflect the stopped playback.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// If the same message is clicked again, it stops and returns as a toggle; if a different
		// message is clicked, the other one stops and this one plays.
		if (isPlaying) {
			if (((ChatActivity) activity).lastMessage != null
					&& ((ChatActivity) activity).lastMessage.equals(message
							.getMsgId())) {
				currentPlayListener.stopPlayVoice();
				return;
			}
			currentPlayListener.stopPlayVoice();
		}

			// 播放本地语音文件
		if (message.direct == Direct.SEND) {
			// Sent messages play the local recording with no status check.
			playVoice(voiceBody.getLocalUrl());
		} else {
			// 播放接收到的语音
			if (message.status == Status.SUCCESS) {
				// A received voice plays only after it has downloaded (SUCCESS) and the file is
				// present.
				File file = new File(voiceBody.getLocalUrl());
				if (file.exists() && file.isFile())
					playVoice(voiceBody.getLocalUrl());
				else
					EMLog.e("VoicePlayClickListener",
							"file not exist");

			} else if (message.status == Status.INPROGRESS) {
				Toast.makeText(activity, "正在下载语音，稍后点击", Toast.LENGTH_SHORT).show();
			} else if (message.status == Status.FAIL) {
				// On FAIL the same wait tip is shown and a fetch starts; the adapter redraw after
				// the fetch lets the row show the new status.
				Toast.makeText(activity, "正在下载语音，稍后点击", Toast.LENGTH_SHORT)
						.show();

				// to download voice of the message
				new AsyncTask<Void, Void, Void>() {
					protected Void doInBackground(
							Void... params) {
						EMChatManager.getInstance().asyncFetchMessage(message);
						return null;
					}

					protected void onPostExecute(Void v) {
						super.onPostExecute(v);
						adapter.notifyDataSetChanged();
					}
				}.execute();

			}
		}
	}
}
