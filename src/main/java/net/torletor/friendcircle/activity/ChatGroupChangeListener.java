/*
 * Closes the open chat when its group goes away: when the group is dissolved or the user is
 * removed, each callback moves to the UI thread, shows a tip and finishes the activity.
 */
package net.torletor.friendcircle.activity;

class  ChatGroupChangeListener extends GroupChangeAdapter {
    final  ChatActivity chatActivity;
    ChatGroupChangeListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onGroupDestroy(final String groupId, String groupName) {
        // 群被解散
        // 提示用户群被解散，直接离开聊天页面
        chatActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Only an event whose group id equals the open chat's chatUserId is acted on;
                // events for other groups are ignored.
                if (chatActivity.chatUserId.equals(groupId)) {
                    chatActivity.showTip("当前群聊已被群创建者解散");
                    chatActivity.finish();
                }
            }
        });
    }

    @Override
    public void onUserRemoved(final String groupId, String username) {
        // 提示用户被移出群，并离开聊天页面
        chatActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (chatActivity.chatUserId.equals(groupId)) {
                    chatActivity.showTip("你被群创建者从此群中移除");
                    chatActivity.finish();
                }
            }
        });

    }
}
