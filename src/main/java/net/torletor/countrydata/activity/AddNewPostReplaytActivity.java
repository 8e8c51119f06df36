/*
 * Lets the signed-in user comment on a hot post or answer an existing reply, depending on which
 * extra is set. initAll builds the header title from a format string filled with the reply's
 * nickname, or with the post's user_id when there is no reply, and styles the confirm button.
 * Clicking that button posts one of two parameter sets through the inherited request call. post
 * and replay are written to the saved state and read back in onCreate so they survive recreation.
 * On success the screen closes and a ReplyAddedEvent goes out on MainThreadBus; on failure the
 * server's message is toasted.
 */
package net.torletor.countrydata.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.Button;
import android.widget.EditText;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.bus.MainThreadBus;
import net.torletor.base.model.BaseBean;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.HotPostInfo;
import net.torletor.base.utils.ToastHelper;
import net.torletor.base.widget.CommonHeaderView;
import net.torletor.countrydata.event.ReplyAddedEvent;
import net.torletor.countrydata.model.ReplyHotPostInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_create_new_post_replay_layout)
public class AddNewPostReplaytActivity extends CommonBaseActivity {

    @ViewById
    EditText content;

    /**
     * Target of a top-level comment; it is only used when replay is null, and its topic_id must be
     * non-empty text.
     */
    @Extra
    HotPostInfo post;

    /**
     * When set, this takes precedence over post; its topic_id and user_id must be nonzero numbers.
     */
    @Extra
    ReplyHotPostInfo replay;

    @ViewById
    CommonHeaderView head;

    private String userId;

    @AfterViews
    public void initAll()
    {
        userId = TorletorApplication.getInstance().getCurrentUserId();
        // Stays empty when neither extra is set, giving a blank title.
        String conString = "";
        if (null == replay)
        {
            if (null != post)
                conString = String.format(getString(R.string.add_new_post_replay), post.user_id);
        }
        else
            conString = String.format(getString(R.string.add_new_post_replay), replay.nickname);
        // Shrink the text after the fixed four-character prefix
        SpannableStringBuilder sp = new SpannableStringBuilder(conString);
        // Characters from index 4 onward are drawn at half size, e.g. a 10-character title shrinks
        // indices 4 to 9; shorter titles are skipped because setSpan throws when the start lies
        // past the end.
        if (conString.length() >= 4)
            sp.setSpan(new RelativeSizeSpan(0.5f), 4,
                    conString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        head.setTitle(sp);

        Button rightBtn = head.getHead_right_btn();
        rightBtn.setTextSize(12.0f);
        rightBtn.setText(getResources().getString(R.string.account_info_confirm));
        Drawable rightDrawable = getResources().getDrawable(R.drawable.save_icon);
        rightBtn.setCompoundDrawablesWithIntrinsicBounds(null,rightDrawable,null,null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after the extras were injected and before the layout triggers initAll, so
        // saved values replace the extras, even with null if null was saved.
        if (null != savedInstanceState)
        {
            post = (HotPostInfo)savedInstanceState.getSerializable("post");
            replay = (ReplyHotPostInfo)savedInstanceState.getSerializable("replay");
        }
    }

    @Override
    protected boolean checkValues()
    {
        if (TextUtils.isEmpty(content.getText().toString().trim()))
        {
            ToastHelper.showToast(this, getResources().getString(R.string.add_new_hot_post_replay_empty_tip));
            return false;
        }
        return true;
    }

    @Click(R.id.head_right_btn)
    public void createHot()
    {
        RequestParams p = new RequestParams();
        if (null == replay)
        {
            if (TextUtils.isEmpty(userId) || null == post || TextUtils.isEmpty(post.topic_id))
                return;
            p.addBodyParameter("user_id", userId);
            p.addBodyParameter("topic_id", post.topic_id);
            p.addBodyParameter("comment", content.getText().toString().trim());
            p.addBodyParameter("first_comment_id", "0");
        }
        else
        {
            // Returns silently when the reply lacks a topic or user id; the ids are compared with
            // 0 because they are numeric.
            if (TextUtils.isEmpty(userId) || null == replay || 0 == replay.topic_id || 0 == replay.user_id)
                return;
            p.addBodyParameter("user_id",userId);
            p.addBodyParameter("topic_id",String.valueOf(replay.topic_id));
            // re_user_id names the author being answered; the post branch sends no such field.
            p.addBodyParameter("re_user_id",String.valueOf(replay.user_id));
            p.addBodyParameter("comment",content.getText().toString().trim());
            p.addBodyParameter("first_comment_id", "0");
        }
        request(p, "http://api.example/service/index.php/topic/topic_comment/add");
    }

    @Override
    protected TypeReference getTypeRefByUrl(String requestUrl)
    {
        return new TypeReference<HttpBaseResult<BaseBean>>() {};
    }

    @Override
    @Click
    public void goBack() {
        super.goBack();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != outState)
        {
            outState.putSerializable("post",post);
            outState.putSerializable("replay", replay);
        }
    }

    @Override
    protected void onRequestSuccess(String requestUrl, Object result)
    {
        // finish() only schedules the close, so the event below is still posted during this call.
        finish();
        MainThreadBus.getInstance().post(new ReplyAddedEvent());
    }

    @Override
    protected void onRequestFailure(String requestUrl, String message)
    {
        ToastHelper.showToast(this,message);
    }
}
