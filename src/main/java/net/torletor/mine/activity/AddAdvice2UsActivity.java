/*
 * Screen where the signed-in user types a suggestion and submits it. After the views are bound,
 * initData reads the current user id once and turns the header's right button into a submit button
 * with an icon. Tapping that button posts the user id and the typed text through the base class's
 * request method. A successful reply closes the screen, and a failure shows the reply's
 * description in a toast. The reply is parsed as a plain base result with no list payload.
 */
package net.torletor.mine.activity;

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
import net.torletor.base.utils.ToastHelper;
import net.torletor.base.widget.CommonHeaderView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mine_add_advice_to_us_layout)
public class AddAdvice2UsActivity extends CommonBaseActivity {

	
	@ViewById
	CommonHeaderView head;
	
	@ViewById
	EditText content;
	
	private String userId;
	
	@AfterViews
	public void initAll() {

	}
		@Override
		protected boolean checkValues() {
			// Rejects only an empty field: with no text it toasts a prompt and returns false. Text
			// made only of spaces is not empty to TextUtils.isEmpty, so it passes.
			boolean result = true;
			if (TextUtils.isEmpty(content.getText().toString())) {
				result = false;
				ToastHelper.showToast(this, getString(R.string.not_null_suggestion));
			}
			return result;
		}

		@Override
		@Click
		public void goBack() {
			// 退出当前界面
			super.goBack();
		}

		@AfterViews
		public void initData() {
			// The id is read once here, so createHot keeps using this value while the screen stays
			// open.
			userId = TorletorApplication.getInstance().getCurrentUserId();
			
			// 设置 header的样式
			Button btn_right = head.getHead_right_btn();
			btn_right.setText(getString(R.string.submit));
			btn_right.setTextSize(12);
			Drawable drawable = getResources().getDrawable(R.drawable.topicsubmit);
			// Passing the icon as the top drawable places it above the button text, and the other
			// three sides stay empty.
			btn_right.setCompoundDrawablesWithIntrinsicBounds(null, drawable,null,null);
		}
		
		@Click(R.id.head_right_btn)
		public void createHot() {
			// With an empty user id nothing is sent and the tap has no visible effect.
			if(!TextUtils.isEmpty(userId)) {
				RequestParams params = new RequestParams();
				params.addBodyParameter("user_id", userId);
				params.addBodyParameter("content", content.getText().toString());
				
				request(params,  "http://service.appserver.example/service/index.php/my/suggestion/do_add");
			}
		}

		@Override
		protected void onRequestSuccess(String requestTag, Object baseBean) {
			// Any successful reply closes the screen, whatever requestTag it carries.
			finish();
		}

		@Override
		protected void onRequestFailure(String requestTag, String desc) {
			ToastHelper.showToast(this, desc);
		}

		@SuppressWarnings("unchecked")
		@Override
		protected TypeReference<HttpBaseResult<BaseBean>> getTypeRefByUrl(
				String url) {

			// The anonymous subclass keeps the full generic type at run time, so the JSON reply
			// can be parsed into HttpBaseResult<BaseBean>; url is not consulted.
			return new TypeReference<HttpBaseResult<BaseBean>>() {
			};
		}
}
