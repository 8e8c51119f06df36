/*
 * Handles button clicks for one MyCareInfoBean shown by MyCareFriendListActvitity. One button
 * removes the care relation through the activity's HTTP request. The other sends a contact request
 * on a background thread and reports the outcome as a toast posted to the activity's handler.
 * After either action it dismisses the activity's menuWindow if it is showing.
 */
package net.torletor.mine.activity.cares;

import android.text.TextUtils;
import android.view.View;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

import net.torletor.R;
import net.torletor.base.thread.ThreadPool;
import net.torletor.base.utils.ToastHelper;
import net.torletor.mine.model.MyCareInfoBean;

class MyCareFriendListClickListener implements View.OnClickListener {

    /**检测按钮id*/
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            /**我的关怀界面：关怀·取消关怀按钮*/
            case R.id.unCareAction:
                // Both user ids are required. If either is empty or the bean is null, the method
                // returns before the menu dismissal at the end.
                if (TextUtils.isEmpty(activity.userId) || careInfo == null || TextUtils.isEmpty(careInfo.user_id)) {
                    return;
                }
                // The two ids go in as path segments, the current user first, and no body
                // parameters are sent.
                activity.request(null, "http://service.example/service/index.php/huanxin/huanxin_user_relation/remove_relation/" + activity.userId + "/" + careInfo.user_id);
                break;
            /**我的关怀界面：关怀·发出关怀请求按钮*/
            case R.id.financeTalkAction:
                // addContact runs off the main thread. Its success or error toast is posted back
                // to the UI thread through the activity's handler, and is skipped if the handler
                // is null.
                ThreadPool.execute(new Runnable() {
                    public void run() {
                        try {
                            EMContactManager.getInstance().addContact(careInfo.user_id, "");
                            if (activity.handler != null) {
                                activity.handler.post(new Runnable() {
                                    public void run() {
                                        ToastHelper.showToast(activity, "发送请求成功");
                                    }
                                });
                            }
                        } catch (final EaseMobException e) {
                            e.printStackTrace();
                            if (activity.handler != null) {
                                activity.handler.post(new Runnable() {
                                    public void run() {
                                        // Concatenating an empty string turns a null message into
                                        // the text "null" instead of passing null.
                                        ToastHelper.showToast(activity, e.getMessage() + "");
                                    }
                                });
                            }
                        }
                    }
                });
                break;
            default:
        }
        // Reached for every id except the early return above, including ids that match no case.
        if (activity.menuWindow != null && activity.menuWindow.isShowing()) {
            activity.menuWindow.dismiss();
        }
    }

    MyCareFriendListActvitity activity;

    MyCareInfoBean careInfo;

    public MyCareFriendListClickListener(MyCareFriendListActvitity context, MyCareInfoBean bean) {
        activity = context;
        careInfo = bean;
    }
}
