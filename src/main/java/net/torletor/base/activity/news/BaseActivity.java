/*
 * Gives refreshPage and onShareSucess empty bodies, so subclasses override only what they use.
 */
package net.torletor.base.activity.news;

import android.app.AlertDialog;

public abstract class BaseActivity extends AbstractActivity {

	@Override
	protected void refreshPage() {

	}

	private AlertDialog dialog;

	public void onShareSucess() {

	}

}
