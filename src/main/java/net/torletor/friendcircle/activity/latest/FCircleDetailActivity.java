/*
 * Shows one friend-circle post that arrives as a serializable intent extra. It draws that copy at
 * once, then fetches the fresh post, its like list and all comment pages from the server. The user
 * can like, comment, reply to a comment, or delete a post they own. Every success posts the
 * "refresh_fcircle_data" EventBus event, whose subscriber here reruns the three fetches. The
 * fetches, the like and comment actions and that subscriber all share the `data`, `comments` and
 * `commentPage` fields. onCreate must set `data` and `userId` before `init`, because the title bar
 * and every request read them.
 */
package net.torletor.friendcircle.activity.latest;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.common.http.HttpManager;
import com.app.common.http.JsonCallback;
import com.app.common.view.ViewFinder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.activity.ImagePagerActivity;
import net.torletor.base.utils.AppManager;
import net.torletor.base.utils.EmptyChecker;
import net.torletor.base.utils.SmileUtils;
import net.torletor.base.utils.news.CommonUtils;
import net.torletor.base.view.MessageDialog;
import net.torletor.base.view.MessageDialogListener;
import net.torletor.friendcircle.domain.FCircleCommentBean;
import net.torletor.friendcircle.domain.FriendCircleContentInfoData;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.friendcircle.utils.KeyboardUtils;
import net.torletor.friendcircle.widget.HorizontalListView;
import net.torletor.mine.adapter.FCircleCommentAdapter;
import net.torletor.mine.adapter.FCircleZanAdapter;
import net.torletor.mine.adapter.FriendCircleGridAdapter;
import net.torletor.news.widget.TopMenuBar;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the single click listener for the title buttons, header views, send button and comment
 * reply buttons, dispatching on view id in onClick.
 */
public class FCircleDetailActivity extends FragmentActivity implements View.OnClickListener {


    private View contentView;
    private TopMenuBar titleBar;
    private String userId;
    /**
     * Post being shown; getDetail replaces it with the server copy, and every request reads its
     * f_circle_id.
     */
    FriendCircleContentInfoData data;

    private ImageView iv_head;
    private TextView tv_nick, tv_time, tv_content, tv_comment;
    private GridView gv_imgs;
    private ImageView iv_single;
    private TextView tv_hit;
    TextView tv_good;
    LinearLayout ll_zan, ll_other;
    private HorizontalListView lv_zan;
    private ListView lv_comment;
    // 用户评论
    LinearLayout ll_bottom;
    EditText et_comment;
    private TextView tv_send;
    // 赞列表
    List<FCircleCommentBean> zans;
    FCircleZanAdapter zanAdapter;
    // 评论列表
    List<FCircleCommentBean> comments;
    FCircleCommentAdapter adapter;

    /**
     * The extra key "data" must match the key onCreate reads, and `data` must be serializable for
     * putExtra to accept it.
     */
    public static void startMe(Context context, FriendCircleContentInfoData data) {
        Intent intent = new Intent(context, FCircleDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // Registration comes before the null check, so onDestroy still unregisters even when the
        // activity finishes at once.
        EventBus.getDefault().register(this);
        contentView = getLayoutInflater().inflate(R.layout.activity_fcircle_detail, null);
        setContentView(contentView);
        data = (FriendCircleContentInfoData) getIntent().getSerializableExtra("data");
        // Without a post there is nothing to show or request, so init is skipped entirely and the
        // views stay unassigned.
        if (data == null) {
            Toast.makeText(this, "数据有误！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Read before init because initTitleBar compares it with the post owner and each request
        // sends it as user_id.
        userId = TorletorApplication.getInstance().getCurrentUserId();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboard(FCircleDetailActivity.this, et_comment);
    }

    /**
     * 获取更新数据的事件
     */
    @Subscriber(tag = "refresh_fcircle_data")
    private void getData(Integer isCan) {
        getDetail();
        getZanList();
        getCommentList();
    }

    private void init() {
        initTitleBar();
        iv_head = (ImageView) ViewFinder.findView(contentView, R.id.iv_head);
        iv_head.setOnClickListener(this);
        tv_nick = (TextView) ViewFinder.findView(contentView, R.id.tv_nickname);
        tv_content = (TextView) ViewFinder.findView(contentView, R.id.tv_content);
        tv_time = (TextView) ViewFinder.findView(contentView, R.id.tv_time);
        tv_comment = (TextView) ViewFinder.findView(contentView, R.id.chat_iv);
        tv_comment.setOnClickListener(this);
        tv_hit = (TextView) ViewFinder.findView(contentView, R.id.tv_hit);
        tv_good = (TextView) ViewFinder.findView(contentView, R.id.good_iv);
        tv_good.setOnClickListener(this);
        gv_imgs = (GridView) ViewFinder.findView(contentView, R.id.gv_imgs);
        iv_single = (ImageView) ViewFinder.findView(contentView, R.id.iv_single);
        // 赞列表
        ll_other = (LinearLayout) ViewFinder.findView(contentView, R.id.ll_other);
        ll_zan = (LinearLayout) ViewFinder.findView(contentView, R.id.ll_zan);
        lv_zan = (HorizontalListView) ViewFinder.findView(contentView, R.id.lv_zan);
        lv_comment = (ListView) ViewFinder.findView(contentView, R.id.lv_comment);
        // 发送评论
        ll_bottom = (LinearLayout) ViewFinder.findView(contentView, R.id.ll_bottom);
        et_comment = (EditText) ViewFinder.findView(contentView, R.id.et_comment);
        tv_send = (TextView) ViewFinder.findView(contentView, R.id.tv_send);
        tv_send.setOnClickListener(this);

        // Both lists and adapters must exist before getData, because the network callbacks write
        // into them.
        zans = new ArrayList<FCircleCommentBean>();
        zanAdapter = new FCircleZanAdapter(this, zans);
        lv_zan.setAdapter(zanAdapter);
        // 评论
        comments = new ArrayList<FCircleCommentBean>();
        adapter = new FCircleCommentAdapter(this, comments, this);
        lv_comment.setAdapter(adapter);
        // Draws the intent copy first so the screen is filled even offline; getData then
        // overwrites it with server data.
        showDetail();
        getData(0);
    }

    private void goPersonPage() {
        PersonalPageActivity.startMe(FCircleDetailActivity.this, data.getUser_id());
    }

    final void showTipMsg(String msg) {
        CommonUtils.showTipMsg(FCircleDetailActivity.this, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 120, msg);
    }

    /**
     * Chooses the image layout from img_num: 0 hides both image views, 1 uses iv_single with the
     * first URL, and anything larger uses the grid. For example, img_num 3 sets a grid adapter
     * over img_list, and tapping cell 2 opens the pager at index 2.
     */
    final void showDetail() {
        String url = data.getFace();
        ImageLoader.getInstance().displayImage(url, iv_head);
        iv_head.setTag(R.id.iv_head, data);
        String nick = data.getNickname();
        if (EmptyChecker.isAnyBlank(nick)) {
            nick = "";
        }
        tv_nick.setText(nick);
        if (EmptyChecker.isAnyBlank(data.getFull_text())) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            // The HTML text is parsed first and smiley codes are then replaced within the
            // resulting styled text.
            tv_content.setText(SmileUtils.getSmiledText(FCircleDetailActivity.this, Html.fromHtml(data.getFull_text())));
        }
        if (data.getImg_num() == 0) {
            // 没有图片
            iv_single.setVisibility(View.GONE);
            gv_imgs.setVisibility(View.GONE);
        } else if (data.getImg_num() == 1) {
            // 显示1张
            gv_imgs.setVisibility(View.GONE);
            iv_single.setVisibility(View.VISIBLE);
            String imgUrl = data.getImg_list().get(0);
            ImageLoader.getInstance().displayImage(imgUrl, iv_single);
            iv_single.setTag(R.id.iv_single, data);
            iv_single.setOnClickListener(this);
        } else {
            // 显示多张图片
            iv_single.setVisibility(View.GONE);
            gv_imgs.setVisibility(View.VISIBLE);
            gv_imgs.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gv_imgs.setAdapter(new FriendCircleGridAdapter(data.getImg_list(), this));
            gv_imgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    imageBrower(pos, data.getImg_list());
                }
            });
        }
        tv_time.setText(data.getCreate_time());
        // Counts are concatenated with "" because TextView.setText(int) would treat a bare int as
        // a string resource id.
        tv_comment.setText(data.getComment() + "");
        tv_hit.setText(data.getHit() + "");
        tv_good.setText(data.getGood() + "");
    }

    /**
     * Opens the full-screen pager at `position`; `urls` must really be an ArrayList, since the
     * cast is required for putStringArrayListExtra.
     */
    final void imageBrower(int position, List<String> urls) {

        Intent intent = new Intent(FCircleDetailActivity.this, ImagePagerActivity.class);
        ArrayList<String> imgs = (ArrayList<String>) urls;
        intent.putStringArrayListExtra("image_urls", imgs);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Silent refresh: offline, request errors and non-zero status codes all leave the current view
     * unchanged.
     */
    private void getDetail() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("f_circle_id", data.getF_circle_id());
        HttpManager.get("http://service.app.example/service/index.php/article/f_circle/get_one", params, new JsonCallback<HttpBaseResult<FriendCircleContentInfoData>>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onSuccess(HttpBaseResult<FriendCircleContentInfoData> response) {
                if (response != null && response.getStatus_code() == 0) {
                    data = response.getData();
                    showDetail();
                }
            }
        });
    }

    /**
     * Rebuilds the like list. ll_zan is shown only when there are likes, and the enclosing
     * ll_other stays visible if either likes or comments exist. For example, 0 likes and 2
     * comments hide ll_zan but keep ll_other.
     */
    private void getZanList() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("f_circle_id", data.getF_circle_id());
        HttpManager.get("http://service.app.example/service/index.php/article/f_circle_good/get_list", params, new JsonCallback<HttpBaseResult<List<FCircleCommentBean>>>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onSuccess(HttpBaseResult<List<FCircleCommentBean>> response) {
                if (response != null && response.getStatus_code() == 0) {
                    zans.clear();
                    // A null or empty data list leaves zans cleared, which hides the like row.
                    if (response.getData() != null && response.getData().size() > 0) {
                        zans.addAll(response.getData());
                    }
                    zanAdapter.notifyDataSetChanged();
                    if (zans.size() > 0) {
                        ll_other.setVisibility(View.VISIBLE);
                        ll_zan.setVisibility(View.VISIBLE);
                    } else {
                        ll_zan.setVisibility(View.GONE);
                        if (comments.size() > 0) {
                            ll_other.setVisibility(View.VISIBLE);
                        } else {
                            ll_other.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * One-based page number for the comment request. Callers reset it to 1 before posting a
     * refresh, so the first page clears the old list.
     */
    int commentPage = 1;

    /**
     * Loads every comment page by recursion. Each non-empty page is appended, the page number goes
     * up and the next page is requested, until a page comes back empty. For example, pages 1 and 2
     * with data and an empty page 3 make three requests and leave commentPage at 3.
     */
    final void getCommentList() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("f_circle_id", data.getF_circle_id());
        params.put("pageno", commentPage + "");
        params.put("first_comment_id", "0");
        HttpManager.get("http://service.app.example/service/index.php/article/f_circle_comment/get_list", params, new JsonCallback<HttpBaseResult<List<FCircleCommentBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                showTipMsg(getString(R.string.tip_msg_by_loading_fail));
            }

            @Override
            public void onSuccess(HttpBaseResult<List<FCircleCommentBean>> response) {
                if (response != null && response.getStatus_code() == 0) {
                    // Clearing only on page 1 keeps earlier pages while later pages of the same
                    // chain are appended.
                    if (commentPage == 1) {
                        comments.clear();
                    }
                    if (response.getData() != null && response.getData().size() > 0) {
                        comments.addAll(response.getData());
                        // 继续加载下一页评论
                        commentPage++;
                        getCommentList();
                    }
                    adapter.notifyDataSetChanged();
                    // ll_other is only ever shown here; hiding it when nothing remains is left to
                    // the like-list callback.
                    if (comments.size() > 0) {
                        ll_other.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Sends a like. On success it bumps the visible count by one at once, then resets paging and
     * posts a refresh, and getDetail later replaces that count with the server value. A non-zero
     * status shows the server's message, and a null response falls through to the generic failure
     * tip.
     */
    private void hitZan() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            showTipMsg("网络不可用");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("f_circle_id", data.getF_circle_id());
        HttpManager.get("http://service.app.example/service/index.php/article/f_circle_good/add", params, new JsonCallback<HttpBaseResult<FriendCircleContentInfoData>>() {
            @Override
            public void onError(Request request, Exception e) {
                showTipMsg("点赞失败");
            }

            @Override
            public void onSuccess(HttpBaseResult<FriendCircleContentInfoData> response) {
                if (response != null) {
                    if (response.getStatus_code() == 0) {
                        showTipMsg("点赞成功");
                        // Uses the stored count plus one rather than the response, so the tip and
                        // count appear before the refresh returns.
                        if (tv_good != null && data != null) {
                            tv_good.setText((data.getGood() + 1)+"");
                        }
                        commentPage = 1;
                        EventBus.getDefault().post(0, "refresh_fcircle_data");
                        return;
                    } else {
                        showTipMsg(response.getStatus_msg());
                        return;
                    }
                }
                showTipMsg("点赞失败");

            }
        });
    }

    /**
     * Blocks a second send while a comment request is in flight; both callbacks clear it, and the
     * early returns in comment() run before it is set.
     */
    boolean isCommenting = false;

    /**
     * Posts the typed text as a comment or reply. Blank input is not sent; it just closes the
     * keyboard and the input bar.
     */
    private void comment() {
        if (isCommenting) {
            return;
        }
        String content = et_comment.getText().toString().trim();
        if (EmptyChecker.isAnyBlank(content)) {
            KeyboardUtils.hideKeyboard(FCircleDetailActivity.this, et_comment);
            ll_bottom.setVisibility(View.GONE);
            return;
        }
        if (!CommonUtils.isNetworkAvailable(this)) {
            showTipMsg("网络不可用");
            return;
        }
        isCommenting = true;
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("f_circle_id", data.getF_circle_id());
        params.put("comment", content);
        // "0" means a top-level comment; onClick sets it to the replied-to user's id when replying
        // to someone else.
        params.put("re_user_id", re_user_id);
        params.put("first_comment_id", "0");
        HttpManager.get("http://service.app.example/service/index.php/article/f_circle_comment/add", params, new JsonCallback<HttpBaseResult<List<String>>>() {
            @Override
            public void onError(Request request, Exception e) {
                showTipMsg("评论失败");
                isCommenting = false;
            }

            @Override
            public void onSuccess(HttpBaseResult<List<String>> response) {
                if (response != null && response.getStatus_code() == 0) {
                    // On success the input is hidden and emptied, and paging is reset before the
                    // refresh so the new comment appears in a reloaded list. A non-zero status
                    // only clears the flag and keeps the typed text.
                    KeyboardUtils.hideKeyboard(FCircleDetailActivity.this, et_comment);
                    ll_bottom.setVisibility(View.GONE);
                    showTipMsg("评论成功");
                    et_comment.setText("");
                    isCommenting = false;
                    commentPage = 1;
                    EventBus.getDefault().post(0, "refresh_fcircle_data");
                } else {
                    isCommenting = false;
                }
            }
        });
    }

    /**
     * Asks before deleting. Here onCancelClick is the callback that calls delete(), while
     * onConfirmClick only dismisses the dialog.
     */
    private void showDelDialog() {
        final MessageDialog dialog = new MessageDialog(this);
        dialog.setCancelable(true);
        dialog.setMessage("您确定要删除本条动态吗？");
        dialog.setListener(new MessageDialogListener() {
            @Override
            public void onConfirmClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(View v) {
                delete();
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Removes the post. On success it posts the refresh event so other registered subscribers can
     * reload, then finishes this screen.
     */
    final void delete() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            showTipMsg("网络不可用");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("f_circle_id", data.getF_circle_id());
        HttpManager.get("http://service.app.example/service/index.php/article/f_circle/remove", params, new JsonCallback<HttpBaseResult<FriendCircleContentInfoData>>() {
            @Override
            public void onError(Request request, Exception e) {
                showTipMsg("删除失败");
            }

            @Override
            public void onSuccess(HttpBaseResult<FriendCircleContentInfoData> response) {
                if (response != null) {
                    if (response.getStatus_code() == 0) {
                        showTipMsg("删除成功");
                        EventBus.getDefault().post(0, "refresh_fcircle_data");
                        finish();
                        return;
                    } else {
                        showTipMsg(response.getStatus_msg());
                        return;
                    }
                }
                showTipMsg("删除失败");

            }
        });
    }

    /**
     * The right button opens the delete dialog, so it is hidden unless the signed-in user owns the
     * post; userId must be non-null for equals.
     */
    protected void initTitleBar() {
        titleBar = (TopMenuBar) findViewById(R.id.topmenubar);
        titleBar.setTitle("动态详情");
        // LeftButton
        Button leftButton = titleBar.getLeftButton();
        Drawable drawable = getResources().getDrawable(R.drawable.fanhui_shangguang);
        // setCompoundDrawables draws a drawable only with the bounds already set on it, so the
        // intrinsic size is applied first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        leftButton.setCompoundDrawables(drawable, null, null, null);
        leftButton.setOnClickListener(this);
        // RightButton
        Button rightButton = titleBar.getRightButton();
        Drawable drawable2 = getResources().getDrawable(R.drawable.fcircle_detail_menu);
        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
        rightButton.setCompoundDrawables(null, null, drawable2, null);
        rightButton.setOnClickListener(this);
        if (!userId.equals(data.getUser_id())) {
            titleBar.hideRightButton();
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, before the switch, so only the comment branches
        // reopen it.
        KeyboardUtils.hideKeyboard(FCircleDetailActivity.this, et_comment);
        switch (v.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
            case R.id.title_btn_right:
                showDelDialog();
                break;
            case R.id.iv_head:
                goPersonPage();
                break;
            case R.id.iv_single:
                imageBrower(0, data.getImg_list());
                break;
            case R.id.chat_iv:
                // The comment icon always starts a top-level comment, clearing any reply target
                // left from an earlier reply tap.
                re_user_id = "0";
                et_comment.setHint("评论");
                ll_bottom.setVisibility(View.VISIBLE);
                KeyboardUtils.showKeyboard(FCircleDetailActivity.this, et_comment);
                et_comment.setFocusable(true);
                break;
            case R.id.good_iv:
                hitZan();
                break;
            case R.id.tv_send:
                comment();
                break;
            // Reply buttons inside comment rows reach this listener because the comment adapter
            // was given this activity; each button carries its comment bean as a tag under the
            // same id.
            case R.id.item_comment_tv_reply:
                FCircleCommentBean bean = (FCircleCommentBean) v.getTag(R.id.item_comment_tv_reply);
                re_user_id = bean.getUser_id();
                // Replying to one's own comment is turned into a plain comment with the default
                // hint.
                if (re_user_id.equals(userId)) {
                    re_user_id = "0";
                    et_comment.setHint("评论");
                } else {
                    et_comment.setHint("回复" + bean.getNickname());
                }
                ll_bottom.setVisibility(View.VISIBLE);
                KeyboardUtils.showKeyboard(FCircleDetailActivity.this, et_comment);
                et_comment.setFocusable(true);
                break;
            default:
                break;
        }
    }

    /**
     * Reply target sent with each comment; it starts at "0", the top-level value.
     */
    private String re_user_id = "0";

}
