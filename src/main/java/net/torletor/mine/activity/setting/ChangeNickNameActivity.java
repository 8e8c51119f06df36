/*
 * Lets the user edit their nickname, prefilled from the "nick" extra, and submit it with the
 * current user id to the change_nickname service. checkValues rejects names that are empty, out of
 * range or unchanged, and gives feedback on the field or by toast. On success it shows a toast,
 * posts a refresh event, returns the new name under "nick" with RESULT_OK and finishes.
 */
package net.torletor.mine.activity.setting;

import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.UserInfo;
import net.torletor.base.utils.CommonUtils;
import net.torletor.base.utils.ToastHelper;
import net.torletor.base.widget.AutotipEditTextWithDelete;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.simple.eventbus.EventBus;

@EActivity(R.layout.activity_mine_person_change_nickname_layout)
public class ChangeNickNameActivity extends CommonBaseActivity {
	/**
	 * Nickname passed in by the caller; it is also compared against to detect an unchanged
	 * submission.
	 */
	@Extra
	String nick;
	@ViewById
	AutotipEditTextWithDelete nickName;

	@Click
	@Override
	public void goBack() {
		super.goBack();
	}

	@AfterViews
	public void initAll() {
		nickName.setText(nick);
		nickName.requestFocus();
	}

	@Click(R.id.save_crop)
	public void saveNickName() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", TorletorApplication.getInstance()
				.getCurrentUserId());
		// The untrimmed text is sent, while checkValues measures the trimmed text.
		params.addBodyParameter("nickname", nickName.getText().toString());
		request(params, "http://service.torletor.net/service/index.php/user/user/change_nickname");
	}

	@Override
	protected TypeReference getTypeRefByUrl(String url) {
		// Responses from any url are parsed as HttpBaseResult carrying a UserInfo.
		return new TypeReference<HttpBaseResult<UserInfo>>() {
		};
	}

	@Override
	protected void onRequestFailure(String action, String response) {
		ToastHelper.showToast(ChangeNickNameActivity.this, response + "");
	}

	@Override
	protected void onRequestSuccess(String action, Object object) {
		ToastHelper.showToast(ChangeNickNameActivity.this, getString(R.string.save_success));
		// Posts 0 under the "refresh_fcircle_data" tag on the default EventBus, so subscribers
		// registered for that tag are notified.
		EventBus.getDefault().post(0, "refresh_fcircle_data");
		Intent intent = new Intent();
		intent.putExtra("nick", nickName.getText().toString());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected boolean checkValues() {
		String nickString = nickName.getText().toString().trim();
		if (TextUtils.isEmpty(nickString)) {
			nickName.setError(getString(R.string.nick_is_empty),
					getResources().getDrawable(R.drawable.bj));
			nickName.shake();
			nickName.requestFocus();
		} else if (CommonUtils.getRegExpLength(nickString) < 3 || CommonUtils.getRegExpLength(nickString) > 10) {
			nickName.setError(getString(R.string.nick_limit),
					getResources().getDrawable(R.drawable.bj));
			nickName.shake();
			nickName.requestFocus();
		}  else if (nickString.equals(nick)) {
			ToastHelper.showToast(ChangeNickNameActivity.this,
					getString(R.string.same_nickName));
		} else {
			return true;
		}
		return false;
	}

}
