/*
 * A screen with one name field and a create button, which sends the trimmed name to
 * StockHttpController and shows progress until the request ends. On success it shows a toast,
 * notifies CombChangeObservable so the combination list reloads, and finishes. On failure it shows
 * the server's message and stays open so the user can try again. An empty answer shows a network
 * error instead.
 */
package net.torletor.optional.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import net.torletor.R;
import net.torletor.base.activity.news.AbstractActivity;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.model.ResultBean;
import net.torletor.market.controller.StockHttpController;
import net.torletor.news.widget.TopMenuBar;
import net.torletor.optional.model.CreateCombResult;
import net.torletor.optional.observer.CombChangeObservable;

/**
 * Creates a combination under the name typed in. On success the combination list is told to
 * reload and this screen closes.
 */
public class CreateCombActivity extends AbstractActivity {

    private EditText nameEdit;

    /**
     * The way other screens open this one; it needs no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CreateCombActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comb_create_layout);
        // This activity is the click listener for both the back button and the create button, and
        // onClick tells them apart by view id.
        initTitleBar();
        nameEdit = (EditText) findViewById(R.id.create_name_edit);
        findViewById(R.id.create_combination_btn).setOnClickListener(this);
    }

    @Override
    protected void initTitleBar() {
        TopMenuBar titleBar = (TopMenuBar) findViewById(R.id.title_bar);
        titleBar.hideBottomLine();
        titleBar.setTitle(getString(R.string.create_comb_text));
        // Empties the right button's text so it shows nothing.
        titleBar.getRightButton().setText("");
        Button leftButton = titleBar.getLeftButton();
        Drawable drawable = getResources().getDrawable(R.drawable.bar_back_normal);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        leftButton.setCompoundDrawables(drawable, null, null, null);
        leftButton.setOnClickListener(this);
    }

    /**
     * Nothing to reload; the screen holds no fetched data.
     */
    @Override
    protected void refreshPage() {
    }

    private void createComb() {
        showProgress();
        // onFinish dismisses the progress shown above, whatever the outcome was.
        StockHttpController.requestCreateComb(nameEdit.getText().toString().trim(),
                new BeanResultCallback<ResultBean<CreateCombResult>>() {
                    @Override
                    public void handleResult(ResultBean<CreateCombResult> result) {
                        Toast.makeText(context, R.string.create_comb_success, Toast.LENGTH_SHORT).show();
                        // Notified before finish so the combination list reloads and includes the
                        // new entry.
                        CombChangeObservable.getInstance().notifyObservers();
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onEmpty() {
                        Toast.makeText(context, R.string.network_error_and_retry, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgress();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
            case R.id.create_combination_btn:
                createComb();
                break;
        }
    }
}
