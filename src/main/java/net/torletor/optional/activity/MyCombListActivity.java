/*
 * Shows the list fragment for one group under a title bar titled with the group name or a default.
 * A static helper starts it with the group id and name. onCreate reads them before the parent's
 * onCreate, sets the layout, then builds the title bar and places the fragment with the group id
 * as its argument. The right button opens AddTargetListActivity for the same group, and the left
 * one closes this screen.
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
import net.torletor.optional.fragment.MyCombListFragment;

public class MyCombListActivity extends AbstractActivity {
    private TopMenuBar titleBar;
    private int group_id;
    private String group_name;
    private Fragment fragment;
    /**
     * Keys shared by startActivity, handleIntent and the fragment arguments; only the id is passed
     * to the fragment.
     */
    private static final String FLAG_GROUP_ID = "group_id";
    private static final String FLAG_GROUP_NAME = "group_name";

    private void initView() {
        initTitleBar();
        fragment = new MyCombListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FLAG_GROUP_ID, group_id);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.activity_comb_detail_fragment, fragment);
        transaction.commitAllowingStateLoss();
    }

    public static void startActivity(Context context, int group_id, String group_name) {
        Intent intent = new Intent(context, MyCombListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(FLAG_GROUP_ID, group_id);
        intent.putExtra(FLAG_GROUP_NAME, group_name);
        context.startActivity(intent);
    }

    @Override
    protected void refreshPage() {
    }

    @Override
    protected void handleIntent() {
        // A missing group id extra gives 0, which is passed on unchanged to the fragment and to
        // the add screen.
        group_id = getIntent().getIntExtra(FLAG_GROUP_ID, 0);
        group_name = getIntent().getStringExtra(FLAG_GROUP_NAME);
    }

    @Override
    protected void initTitleBar() {
        titleBar = (TopMenuBar) findViewById(R.id.title_bar);
        titleBar.hideBottomLine();
        // Null or empty names fall back to the default combo title.
        if (TextUtils.isEmpty(group_name)) {
            titleBar.setTitle(context.getString(R.string.my_combo_text));
        } else {
               titleBar.setTitle(group_name);
        }
        
        titleBar.getRightButton().setVisibility(View.VISIBLE);
        titleBar.getRightButton().setText(context.getString(R.string.add_secu_text));
        int padding = DensityUtils.getInstance().dip2px(5.0F);
        titleBar.getRightButton().setPadding(padding, padding, padding, padding);
        titleBar.getRightButton().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        titleBar.getRightButton().getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        titleBar.getRightButton().setLayoutParams(titleBar.getRightButton().getLayoutParams());
        int marginRight = DensityUtils.getInstance().dip2px(10.0F);
        // This cast requires MarginLayoutParams on the button; it throws ClassCastException
        // otherwise.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) titleBar.getRightButton().getLayoutParams();
        marginLayoutParams.rightMargin = marginRight;
        // This button uses a background style and no icon, unlike the other title bars.
        titleBar.getRightButton().setBackgroundResource(R.drawable.background_button_style_2);
        titleBar.getRightButton().setOnClickListener(this);
        Button leftButton = titleBar.getLeftButton();
        Drawable drawable2 = getResources().getDrawable(R.drawable.bar_back_normal);
        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
        leftButton.setCompoundDrawables(drawable2, null, null, null);
        leftButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        handleIntent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comb);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                this.finish();
                break;
            case R.id.title_btn_right:
                // Passes the current group id and name, so the add screen works on this same
                // group.
                AddTargetListActivity.startActivity(context, group_id, group_name);
                break;
        }
    }
}
