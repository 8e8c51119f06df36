/*
 * Lets the user pick male or female with two check boxes, preset from the "sex" extra. The choice
 * is sent as gender 1 or 0, with the current user id, to the change_gender service. On success it
 * returns the localized label under "sex" with RESULT_OK and finishes; on failure it shows the
 * response as a toast.
 */
package net.torletor.mine.activity.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.utils.ToastHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mine_person_change_sex_layout)
public class ChangeSexActivity extends CommonBaseActivity {

	@ViewById
	CheckBox male;
	@ViewById
	CheckBox female;
	@Extra
	String sex;

	/**
	 * isMale drives the check boxes and currentSex mirrors it as 1 or 0; updateStatus keeps the
	 * two in step.
	 */
	private boolean isMale = true;
	private static final int MALE = 1;
	private static final int FEMALE = 0;
	private int currentSex = MALE;

	/**
	 * The View argument is not read; changeToFeMale behaves the same way for female.
	 */
	public void changeToMale(View view) {
		isMale = true;
		updateStatus();
	}

	public void changeToFeMale(View view) {
		isMale = false;
		updateStatus();
	}

	private void updateStatus() {
		male.setChecked(isMale);
		female.setChecked(!isMale);
		if (isMale) {
			currentSex = MALE;
		} else {
			currentSex = FEMALE;
		}
	}

	@AfterViews
	public void initAll() {
		// Only an exact match with the male string selects male; null, empty or any other value
		// selects female.
		if (!TextUtils.isEmpty(sex)
				&& getString(R.string.male).equals(sex)) {
			isMale = true;
		} else {
			isMale = false;
		}
		updateStatus();
	}

	@Click(R.id.save_crop)
	public void onClickCrop() {
		RequestParams params = new RequestParams();
		// Sent as "1" for male or "0" for female.
		params.addBodyParameter("gender",currentSex + "");
		params.addBodyParameter("user_id", TorletorApplication.getInstance()
				.getCurrentUserId());
		request(params, "http://service.torletor.net/service/index.php/user/user/change_gender");
	}

	@Click
	@Override
	public void goBack() {
		super.goBack();
	}

	@Override
	protected TypeReference getTypeRefByUrl(String url) {
		return new TypeReference<HttpBaseResult<Object>>() {
		};
	}

	@Override
	protected void onRequestFailure(String action, String response) {
		ToastHelper.showToast(ChangeSexActivity.this, response);
	}

	@Override
	protected void onRequestSuccess(String action, Object object) {
		Intent intent = new Intent();
		// The result carries the localized label, not the 1 or 0 code sent to the server.
		intent.putExtra("sex",currentSex == MALE ? getString(R.string.male) : getString(R.string.female));
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected boolean checkValues() {
		// There is no validation, so any selection passes.
		return true;
	}
}
