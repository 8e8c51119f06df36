package net.torletor.base.fragment.news;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.utils.CommonUtils;

/**
 * The news and friends fragments' base: AbstractBaseFragment's requests, plus a tip and a check
 * that a context can still show one.
 */
public abstract class BaseFragment extends AbstractBaseFragment implements View.OnClickListener {

	/** Clicks of the views a subclass hands this fragment to; none by default. */
	@Override
	public void onClick(View v) {
	}

	public void showTipMsg(String msg) {
		CommonUtils.showTipMsg(context, msg);
	}

	/** Whether the context is an activity that is not finishing. */
	public boolean isValidContext(Context c) {
		return c instanceof Activity && !((Activity) c).isFinishing();
	}
}
