/*
 * Loads the current user's follow list in the background for FocusUserListActivity and puts it
 * into the activity's fansAdapter. onPreExecute shows a cancelable loading dialog if the context
 * is valid. doInBackground checks the network and fetches only when activity.type is 0 and a user
 * id exists. onPostExecute closes the dialog and then shows a network tip, a failure tip or the
 * server message, or refreshes the list. The loading flag carries the network result from the
 * background thread to the UI callback.
 */
package net.torletor.friendcircle.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.utils.news.CommonUtils;
import net.torletor.friendcircle.domain.FriendContactCommon;
import net.torletor.friendcircle.http.FriendCircleHttpUtil;
import net.torletor.news.widget.LoadingDialog;

class FollowListTask extends AsyncTask<Void, Void, FriendContactCommon> {
    final FocusUserListActivity activity;
    private boolean loading = false;
    private LoadingDialog progressDialog = null;

    FollowListTask(FocusUserListActivity a) {
        activity = a;
    }

    @Override
    protected FriendContactCommon doInBackground(Void... args) {
        FriendContactCommon fcc = null;
        // loading lets onPostExecute tell no network (false) apart from a fetch that returned
        // nothing (true with a null result).
        loading = CommonUtils.isNetworkAvailable(activity.context);
        if (loading) {
            // For any type other than 0, or an empty user id, fcc stays null, so onPostExecute
            // shows the failure tip even though the network was up.
            if (activity.type == 0) {
                String userId = TorletorApplication.getInstance().getCurrentUserId();
                if (!TextUtils.isEmpty(userId)) {
                    fcc = FriendCircleHttpUtil.getSingleton().getCareList(userId);
                }
            }
        }
        return fcc;
    }

    @Override
    protected void onCancelled() {
        if (null != progressDialog && activity.isValidContext(activity.context)
                && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onPostExecute(FriendContactCommon fcc) {
        // Reuses onCancelled to close the dialog; the dialog is left open if the context is no
        // longer valid at this point.
        this.onCancelled();
        if (loading) {
            if (fcc == null) {
                activity.showTipMsg("获取关注和粉丝数量失败，请检查网络或稍后重试");
            } else {
                // A status code of 0 means success; any other code shows the server's own
                // status_msg instead of updating the list.
                if (0 == fcc.getStatus_code()) {
                    activity.fansAdapter.setList(fcc.getData().getFollow_json());
                    activity.fansAdapter
                            .notifyDataSetChanged();
                } else {
                    activity.showTipMsg(fcc.getStatus_msg());
                }
            }
        } else {
            activity.showTipMsg(activity.getString(R.string.network_unuseful));
        }
    }

    @Override
    protected void onPreExecute() {
        if (activity.isValidContext(activity.context)) {
            progressDialog = LoadingDialog.show(activity.context,
                    "请稍后...", true, null);
            progressDialog.setCancelable(true);
        }
    }
}
