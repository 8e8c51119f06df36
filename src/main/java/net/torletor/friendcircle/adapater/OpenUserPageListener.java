/*
 * Avatar click handler for FansAdapter rows. When the Easemob chat connection is up, it opens the
 * user's personal page. Otherwise it shows a tip message through the hosting activity. For that
 * fallback branch, the adapter's context must be an AbstractActivity, or the cast throws.
 */
package net.torletor.friendcircle.adapater;

import android.view.View;

import com.easemob.chat.EMChatManager;

import net.torletor.base.activity.news.AbstractActivity;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;
import net.torletor.friendcircle.domain.UserMinInfo;

class OpenUserPageListener implements View.OnClickListener {
    final FansAdapter adapter;
    private final UserMinInfo info;

    OpenUserPageListener(FansAdapter fansAdapter, UserMinInfo userMinInfo) {
        this.adapter = fansAdapter;
        this.info = userMinInfo;
    }

    @Override
    public void onClick(View v) {
        if (EMChatManager.getInstance().isConnected()) {
            PersonalPageActivity.startMe(this.adapter.context, this.info.getUser_id());
        } else {
            ((AbstractActivity) this.adapter.context).showTipMsg("发送消息失败，请退出当前账号后再试！");
        }
    }
}
