/*
 * Shows a group's detail fragment under a title bar whose title is the group name or a default,
 * with a right button labelled for adding a collection. A static helper starts it with the group
 * id, name and user id as extras. onCreate reads them before the parent's onCreate and builds the
 * views after the layout is set. The fragment gets the group id and user id through its arguments.
 */
package net.torletor.optional.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import net.torletor.base.utils.DensityUtils;

import net.torletor.R;
import net.torletor.base.activity.news.AbstractActivity;
import net.torletor.news.widget.TopMenuBar;
import net.torletor.optional.fragment.CombDetailFragment;

public class CombDetailActivity extends AbstractActivity {

    private TopMenuBar titleBar;
    private int group_id;
    private String group_name;
    private String userId;

    /**
     * Extra keys written by startActivity and read by handleIntent; the id keys are also used as
     * fragment argument keys.
     */
    private static final String FLAG_GROUP_ID = "group_id";
    private static final String FLAG_GROUP_NAME = "group_name";
    private static final String FLAG_USER_ID = "user_id";

    private Fragment fragment;

    private void initView() {
        initTitleBar();
        fragment = new CombDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FLAG_GROUP_ID, group_id);
        bundle.putString(FLAG_USER_ID, userId);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replaces whatever sits in the container, so a fresh fragment is placed on each call;
        // commitAllowingStateLoss does not throw if state has already been saved.
        transaction.replace(R.id.activity_comb_detail_fragment, fragment);
        transaction.commitAllowingStateLoss();
    }

    public static void startActivity(Context context, int group_id, String group_name,
                                     String userId) {
        Intent intent = new Intent(context, CombDetailActivity.class);
        // CLEAR_TOP closes the activities above an existing instance of this screen instead of
        // adding a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(FLAG_GROUP_ID, group_id);
        intent.putExtra(FLAG_GROUP_NAME, group_name);
        intent.putExtra(FLAG_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected void refreshPage() {

    }

    @Override
    protected void handleIntent() {
        // A missing group id becomes 0; missing strings become null.
        group_id = getIntent().getIntExtra(FLAG_GROUP_ID, 0);
        group_name = getIntent().getStringExtra(FLAG_GROUP_NAME);
        userId = getIntent().getStringExtra(FLAG_USER_ID);
    }

    @Override
    protected void initTitleBar() {
        titleBar = (TopMenuBar) findViewById(R.id.title_bar);
        titleBar.hideBottomLine();
        // Default title when the name is empty; a non-empty name overrides it at the end.
        if (TextUtils.isEmpty(group_name)) {
            titleBar.setTitle(context.getString(R.string.my_combo_text));
        }
        titleBar.getRightButton().setVisibility(View.VISIBLE);
        titleBar.getRightButton().setText(context.getString(R.string.add_collection_text));
        titleBar.getRightButton().setTextSize(10);
        int padding = DensityUtils.getInstance().dip2px(5.0F);
        titleBar.getRightButton().setPadding(padding, padding, padding, padding);
        titleBar.getRightButton().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        titleBar.getRightButton().getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        titleBar.getRightButton().setLayoutParams(titleBar.getRightButton().getLayoutParams());
        int marginRight = DensityUtils.getInstance().dip2px(10.0F);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) titleBar.getRightButton()
                .getLayoutParams();
        marginLayoutParams.rightMargin = marginRight;
        // The icon is bounded to its own size so setCompoundDrawables can draw it, and it is
        // placed above the button text.
        Drawable drawable = getResources().getDrawable(R.drawable.nopic_save_normal);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        titleBar.getRightButton().setCompoundDrawables(null, drawable, null, null);
        titleBar.getRightButton().setOnClickListener(this);
        
        Button leftButton = titleBar.getLeftButton();
        Drawable drawable2 = getResources().getDrawable(R.drawable.bar_back_normal);
        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
        leftButton.setCompoundDrawables(drawable2, null, null, null);
        leftButton.setOnClickListener(this);
        if (!TextUtils.isEmpty(group_name)) {
            titleBar.setTitle(group_name);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, which works because the launching intent is already
        // attached; the fields are ready before initView.
        handleIntent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_comb_detail);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Every click, from either title button, finishes the activity, since there is only a
            // default case.
            default:
                this.finish();
                break;
        }
    }
}
