/*
 * Implements hold-to-talk on the chat's voice button. Pressing stops any playing voice, takes the
 * activity's wake lock, shows the recording overlay and starts recording. Moving updates the hint
 * depending on whether the finger is above the button. Releasing sends the recording, or discards
 * it when the finger is above the button. Any other action resets the same state and discards the
 * recording.
 */
package net.torletor.friendcircle.activity;

import android.view.MotionEvent;
import android.view.View;

import net.torletor.R;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.utils.news.CommonUtils;

class  VoiceRecordTouchListener implements View.OnTouchListener {
    final  ChatActivity chatActivity;

    VoiceRecordTouchListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按住说话
                if (!CommonUtils.isExitsSdcard()) {
                    chatActivity.showTip("发送语音需要sdcard支持");
                    return false;
                }

                try {
                    v.setPressed(true);
                    // The wake lock is released in the failure handler, on release and in the
                    // default branch.
                    chatActivity.wakeLock.acquire();
                    if (VoicePlayClickListener.isPlaying)
                        VoicePlayClickListener.currentPlayListener.stopPlayVoice();
                    chatActivity.voiceRecordView.setVisibility(View.VISIBLE);
                    chatActivity.titleText.setText("手指上滑，取消发送");
                    chatActivity.titleText.setBackgroundColor(0);
                    chatActivity.voiceRecorder.startRecording(null, chatActivity.chatUserId, chatActivity.getApplicationContext());
                } catch (Exception e) {
                    LogUtils.error("Recording error:" + e.toString());
                    v.setPressed(false);
                    if (chatActivity.wakeLock.isHeld())
                        chatActivity.wakeLock.release();
                    if (chatActivity.voiceRecorder != null)
                        chatActivity.voiceRecorder.discardRecording();
                    chatActivity.voiceRecordView.setVisibility(View.INVISIBLE);
                    chatActivity.showTip("录音失败，请重试");
                    return false;
                }

                // Returning true keeps the move and up events of this gesture coming to this
                // listener.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Y is relative to the view, so a negative value means the finger is above its top
                // edge.
                if (event.getY() < 0) {
                    chatActivity.titleText.setText("松开手指，取消发送");
                    chatActivity.titleText.setBackgroundResource(R.drawable.voice_rcd_cancel_bg);
                } else {
                    chatActivity.titleText.setText("手指上滑，取消发送");
                    chatActivity.titleText.setBackgroundColor(0);
                }
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                chatActivity.voiceRecordView.setVisibility(View.INVISIBLE);
                if (chatActivity.wakeLock.isHeld())
                    chatActivity.wakeLock.release();
                if (event.getY() < 0) {
                    // 放弃录音
                    chatActivity.voiceRecorder.discardRecording();
                } else {
                    // stop recording and send voice file
                    try {
                        // A positive length is the recording's duration and is sent as a string.
                        // -1011 is reported as missing permission, and any other value as too
                        // short.
                        int length = chatActivity.voiceRecorder.stopRecording();
                        if (length > 0) {
                            chatActivity.sendVoiceMessage(chatActivity.voiceRecorder.getVoiceFilePath(),
                                    chatActivity.voiceRecorder.getVoiceFileName(chatActivity.chatUserId),
                                    Integer.toString(length), false);

                        } else if (length == -1011) {
                            chatActivity.showTip("无录音权限");
                        } else {
                            chatActivity.showTip("录音时间太短");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        chatActivity.showTip("发送失败，请检测服务器是否连接");
                    }

                }
                return true;
            // Reached for any other action, such as ACTION_CANCEL. It clears the pressed state,
            // lock and overlay and discards the recording.
            default:
                v.setPressed(false);
                if (chatActivity.wakeLock.isHeld())
                    chatActivity.wakeLock.release();
                chatActivity.voiceRecordView.setVisibility(View.INVISIBLE);
                if (chatActivity.voiceRecorder != null)
                    chatActivity.voiceRecorder.discardRecording();
                return false;
        }
    }

}
