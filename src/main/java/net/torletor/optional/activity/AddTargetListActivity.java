/*
 * Lets the user pick targets to add to a group. A list fragment declared in the layout is shown by
 * default, and typing in the search box swaps in a search fragment that receives each non-empty
 * query. onCreate reads the group id and name from the intent before building the views, so both
 * fragments get the group id. The is_search flag records which fragment is on screen, so a
 * transaction runs only when the box turns from empty to non-empty or back.
 */
package net.torletor.optional.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import net.torletor.R;
import net.torletor.base.activity.news.AbstractActivity;
import net.torletor.news.widget.TopMenuBar;
import net.torletor.optional.fragment.AddTargetListFragment;
import net.torletor.optional.fragment.AddTargetSearchFragment;

public class AddTargetListActivity extends AbstractActivity {

    /**
     * Extra keys shared by both launch helpers and handleIntent; changing one side without the
     * other loses the value.
     */
    private static final String FLAG_GROUP_ID = "group_id";
    private static final String FLAG_GROUP_NAME = "group_name";

    private EditText step_stock;
    private TopMenuBar titleBar;

    private int group_id;
    private String group_name;

    private AddTargetListFragment listFragment;
    /**
     * True while the search fragment is showing; it starts false, matching the list fragment
     * declared in the layout.
     */
    boolean is_search;
    AddTargetSearchFragment searchFragment;

    private void initView() {
        initTitleBar();
        searchFragment = new AddTargetSearchFragment();
        // The list fragment must be declared in the layout under this id; if it is absent this
        // returns null and setGroupId throws.
        listFragment = (AddTargetListFragment) getSupportFragmentManager().findFragmentById(R.id.add_target_list_fragment);
        listFragment.setGroupId(group_id);
        searchFragment.setGroupId(group_id);
        step_stock = (EditText) findViewById(R.id.step_stock);
        step_stock.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change with non-empty text forwards the whole current string to search.
                // For "ab" typed one key at a time, search gets "a" and then "ab", while the
                // fragment swap happens only on the first key.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    if (!is_search) {
                        showSearchFragment();
                        is_search = true;
                    }
                    searchFragment.search(s.toString());
                } else {
                    // Clearing the box, for example by deleting the last character, removes the
                    // search fragment and shows the list again, once.
                    if (is_search) {
                        showListTarget();
                        is_search = false;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Removes the search fragment rather than hiding it, so the next showSearchFragment adds the
     * same instance back with replace.
     */
    protected void showListTarget() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(searchFragment);
        transaction.show(listFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides the list instead of removing it, so its state is kept for when the search box is
     * cleared. commitAllowingStateLoss lets the swap run even after state has been saved.
     */
    protected void showSearchFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(listFragment);
        transaction.replace(R.id.fragment_search, searchFragment);
        transaction.commitAllowingStateLoss();
    }

    public static void startActivity(Context context, int group_id, String group_name) {
        Intent intent = new Intent(context, AddTargetListActivity.class);
        intent.putExtra(FLAG_GROUP_ID, group_id);
        intent.putExtra(FLAG_GROUP_NAME, group_name);
        // With CLEAR_TOP, if this activity is already in the task, the activities above it are
        // closed instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    
    public static void startActivityForResult(Activity context, int group_id, String group_name, int requestCode) {
        Intent intent = new Intent(context, AddTargetListActivity.class);
        intent.putExtra(FLAG_GROUP_ID, group_id);
        intent.putExtra(FLAG_GROUP_NAME, group_name);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_target_list);
        handleIntent();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void refreshPage() {

    }

    @Override
    protected void handleIntent() {
        // A missing group id extra becomes 0.
        group_id = getIntent().getIntExtra(FLAG_GROUP_ID, 0);
        group_name = getIntent().getStringExtra(FLAG_GROUP_NAME);
    }

    @Override
    protected void initTitleBar() {
        titleBar = (TopMenuBar) findViewById(R.id.title_bar);
        titleBar.hideBottomLine();
        titleBar.setTitle(context.getString(R.string.add_target_text));
        titleBar.getRightButton().setText("");
        Button leftButton = titleBar.getLeftButton();
        Drawable drawable = getResources().getDrawable(R.drawable.bar_back_normal);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        leftButton.setCompoundDrawables(drawable, null, null, null);
        // Only the left button is wired here; onClick finishes the activity for it and ignores
        // other ids.
        leftButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                this.finish();
                break;
        }
    }
}
