/*
 * Shows a static contact screen that registers itself with AppManager on creation and closes when
 * the back button is clicked.
 */
package net.torletor.mine.activity.setting;

import android.app.Activity;
import android.os.Bundle;

import net.torletor.R;
import net.torletor.base.utils.AppManager;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_mine_contact_us_layout)
public class ContactUsActivity extends Activity {
	
	@Click(R.id.btn_back)
	public void goBack() {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration follows super.onCreate and comes before the subclass sets the layout.
		AppManager.getInstance().addActivity(this);
	}
}
