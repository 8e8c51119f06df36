/*
 * Lets the signed-in user write the text of a new hot post and submit it. After views are bound,
 * initAll caches the current user id and turns the header's right button into a confirm button.
 * Clicking that button sends the user id, the raw text and the info extra as the tag through the
 * inherited request call. getTypeRefByUrl supplies the response type for that call.
 * onRequestSuccess notifies the MessageObservable observers and closes the screen, while
 * onRequestFailure shows the server's message in a toast.
 */
package net.torletor.countrydata.activity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.model.BaseBean;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.observer.MessageObservable;
import net.torletor.base.utils.ToastHelper;
import net.torletor.base.widget.CommonHeaderView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_create_new_hot_post_layout)
public class AddNewHotPostActivity extends CommonBaseActivity {

    @ViewById
    CommonHeaderView head;

    @ViewById
    EditText content;

    /**
     * Sent as the tag field; when it is absent or empty, createHot returns without sending
     * anything or telling the user.
     */
    @Extra
    String info;

    private String userId;

    @AfterViews
    public void initAll()
    {
        userId = TorletorApplication.getInstance().getCurrentUserId();
        Button rightBtn = head.getHead_right_btn();
        rightBtn.setTextSize(12.0f);
        rightBtn.setText(getResources().getString(R.string.account_info_confirm));
        Drawable rightDrawable = getResources().getDrawable(R.drawable.save_icon);
        rightBtn.setCompoundDrawablesWithIntrinsicBounds(null,rightDrawable,null,null);

    }

    @Override
    protected boolean checkValues()
    {
        // Trimming makes whitespace-only text count as empty, e.g. "  " becomes "" and shows the
        // empty-content toast.
        if (TextUtils.isEmpty(content.getText().toString().trim()))
        {
            ToastHelper.showToast(this, getResources().getString(R.string.add_new_hot_content_empty));
            return false;
        }
        return true;
    }

    @Click(R.id.head_right_btn)
    public void createHot()
    {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(info))
            return;
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id",userId);
        // The text is sent as typed, without trimming, so surrounding spaces reach the server.
        params.addBodyParameter("full_text",content.getText().toString());
        params.addBodyParameter("tag",info);
        request(params, "http://api.example/service/index.php/topic/topic/do_add");
    }

    @Override
    protected TypeReference getTypeRefByUrl(String requestUrl)
    {
        return new TypeReference<HttpBaseResult<BaseBean>>() {};
    }

    /**
     * With no id given, the click binding uses the method name, so this handles the view whose id
     * is goBack.
     */
    @Override
    @Click
    public void goBack() {
        super.goBack();
    }


    @Override
    protected void onRequestSuccess(String requestUrl, Object result)
    {
        MessageObservable.getInstance().notifyObservers();
        finish();
    }

    @Override
    protected void onRequestFailure(String requestUrl, String message)
    {
        ToastHelper.showToast(this,message);
    }
}
