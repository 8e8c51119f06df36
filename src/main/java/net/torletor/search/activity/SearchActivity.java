/*
 * Hosts one SearchFragment picked by the SearchType in the launching intent. startActivity puts
 * the type into the intent, and onCreate reads it back through handleIntent before initView builds
 * the fragment. handleIntent must run first, or the fragment would be built with a null type.
 */
package net.torletor.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import net.torletor.R;
import net.torletor.base.activity.news.AbstractActivity;
import net.torletor.search.fragment.SearchFragment;
import net.torletor.search.fragment.SearchFragment.SearchType;

public class SearchActivity extends AbstractActivity {
	private static final String EXTRA_TYPE = "type";
	private SearchType tab_type;

	@Override
	protected void handleIntent() {
		// This is null when the intent has no such extra, and that null is passed unchanged to
		// SearchFragment.newInstance.
		tab_type = (SearchType) getIntent().getSerializableExtra(EXTRA_TYPE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);
		handleIntent();
		initView();
	}

	@Override
	protected void refreshPage() {
		
	}
	@Override
	protected void initTitleBar(){
		
	}
	private void initView() {
		initTitleBar();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		SearchFragment fragment = SearchFragment.newInstance(tab_type);
		transaction.replace(R.id.fragment_container, fragment);
		// Commits even if the activity's state has already been saved; a transaction committed
		// that late is not restored.
		transaction.commitAllowingStateLoss();
	}

	public static void startActivity(Context context, SearchType type) {
		Intent intent = new Intent(context, SearchActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(EXTRA_TYPE, type);
		context.startActivity(intent);

	}

}
