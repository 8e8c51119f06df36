/*
 * Provides the shared compose screen for publishing text. onCreate inflates a fixed layout and
 * wires the header buttons, text field, emoji toggle and two mention buttons to onClick. It also
 * fills a paging emoji panel whose grid taps reach onItemClick. Tapping an emoji appends its
 * rendered text to the field, while the delete tile removes either a whole bracketed emoji code or
 * one character before the cursor. The header's right button trims the text and hands it to the
 * subclass's publish. The request callbacks then show a toast, and success closes the screen with
 * RESULT_OK.
 */
package net.torletor.base.activity;

import net.torletor.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.fasterxml.jackson.core.type.TypeReference;

import java.lang.reflect.Field;

import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.utils.AppManager;
import net.torletor.base.utils.ExpressionUtils;
import net.torletor.base.utils.SmileUtils;
import net.torletor.base.utils.ToastHelper;
import net.torletor.base.widget.CommonHeaderView;
import net.torletor.base.widget.ViewPager;
import net.torletor.friendcircle.adapater.ExpressionPagerAdapter;

public abstract class AbstractPublishActivity extends CommonBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public CommonHeaderView headView;
    public ImageButton atStockBtn;
    public View atStockLineView;
    public ImageButton atPersonBtn;
    public View atPersonLineView;
    /**
     * 表情区域
     */
    LinearLayout expressionContainer;
    /**
     * 表情页签区域
     */
    ViewPager viewPager;
    EditText content;
    /**
     * Input method service, fetched once in onCreate and used to hide the soft keyboard whenever
     * the emoji panel opens or a mention button dismisses it.
     */
    protected InputMethodManager manager;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_base_publish);
        manager = (InputMethodManager) AbstractPublishActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        headView = (CommonHeaderView) findViewById(R.id.header_view);
        // The header's right button is restyled here into the send button, with smaller text and
        // an icon above the label.
        Button head_right_btn = headView.getHead_right_btn();
        head_right_btn.setText(getString(R.string.head_right_text));
        head_right_btn.setTextSize(12);
        head_right_btn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ico_5), null, null);
        content = (EditText) findViewById(R.id.et_content);
        expressionContainer = (LinearLayout) findViewById(R.id.publish_expression_container);
        viewPager = (ViewPager) findViewById(R.id.publish_expression_view_pager);
        // The panel and its pager both start hidden; the emoji button shows them and the mention
        // buttons hide both again.
        expressionContainer.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        viewPager.setCanScroll(true);
        // The activity is passed both as context and as an AdapterView.OnItemClickListener, which
        // is how taps on emoji grid cells reach onItemClick.
        ExpressionPagerAdapter expressionAdapter = new ExpressionPagerAdapter(ExpressionUtils.createExpressionPages(this,this));
        viewPager.setAdapter(expressionAdapter);

        atPersonBtn = (ImageButton) this.findViewById(R.id.at_person_btn);
        atPersonBtn.setOnClickListener(this);
        atPersonLineView = (View) this.findViewById(R.id.at_person_line);
        atStockBtn = (ImageButton) this.findViewById(R.id.at_stock_btn);
        atStockBtn.setOnClickListener(this);
        atStockLineView = (View) this.findViewById(R.id.at_stock_line);
        this.findViewById(R.id.header_left_btn).setOnClickListener(this);
        // The text field gets a click listener too, so tapping it collapses the emoji panel.
        this.findViewById(R.id.et_content).setOnClickListener(this);
        this.findViewById(R.id.publish_emotion).setOnClickListener(this);
        this.findViewById(R.id.header_right_btn).setOnClickListener(this);
    }

    @Override
    protected boolean checkValues() {
        // No pre-check here; the only validation on this screen is the empty-content test in
        // onClick.
        return true;
    }

    @Override
    protected TypeReference getTypeRefByUrl(String url) {
        // Every response on this screen is parsed as HttpBaseResult wrapping a plain Object, since
        // onRequestSuccess never reads the data.
        return new TypeReference<HttpBaseResult<Object>>() {
        };

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left_btn:
                this.setResult(RESULT_CANCELED);
                this.finish();
                break;
            case R.id.publish_emotion:
                expressionContainer.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                ExpressionUtils.hideSoftInput(this, manager);
                break;
            case R.id.et_content:
                // 隐藏表情框
                expressionContainer.setVisibility(View.GONE);
                break;
            case R.id.at_stock_btn:
                hideExpressionContainer();
                break;
            case R.id.at_person_btn:
                hideExpressionContainer();
                break;

            case R.id.header_right_btn:
                // The text is trimmed first, so input made only of spaces counts as empty and
                // shows a toast instead of publishing.
                String c = content.getText().toString().trim();
                if (TextUtils.isEmpty(c)) {
                    ToastHelper.showToast(this, getResources().getString(R.string.topic_content_empty));
                    break;
                }
                publish(c);
                // The panel closes right after publish returns; the screen itself closes only when
                // onRequestSuccess runs.
                expressionContainer.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String filename = (String) parent.getItemAtPosition(position);
        try {
            if (filename != "delete_expression") { // 不是删除键，显示表情
                // Grid items are names of static fields on SmileUtils; reflection reads the
                // field's String value, and getSmiledText renders it before it is appended at the
                // end of the text.
                Class clz = Class.forName("net.torletor.base.utils.SmileUtils");
                Field field = clz.getField(filename);
                content.append(SmileUtils.getSmiledText(AbstractPublishActivity.this,
                        (String) field.get(null)));

            } else { // 删除文字或者表情
                if (!TextUtils.isEmpty(content.getText())) {

                    // Deletion works from the cursor, not from the end of the text; with the
                    // cursor at position 0 nothing is removed.
                    int selectionStart = content.getSelectionStart();
                    if (selectionStart > 0) {
                        String body = content.getText().toString().substring(0, selectionStart);
                        // Example: with text "hi[abc]" and the cursor at 7, the last "[" is at 2,
                        // so the candidate is "[abc]". If SmileUtils knows that key, characters 2
                        // to 7 go in one step; otherwise only the "]" at 6 is removed.
                        int lastIndexOf = body.lastIndexOf("[");
                        if (lastIndexOf != -1) {
                            String cs = body.substring(lastIndexOf, selectionStart).toString();
                            if (SmileUtils.containsKey(cs)) {// 表情
                                content.getEditableText().delete(lastIndexOf,
                                        selectionStart);
                            } else {// 字符串
                                content.getEditableText().delete(selectionStart - 1,
                                        selectionStart);
                            }
                        } else {// 字符串
                            content.getEditableText().delete(selectionStart - 1,
                                    selectionStart);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }


    @Override
    protected void onRequestFailure(String requestUrl, String msg) {
        ToastHelper.showToast(AbstractPublishActivity.this, getResources().getString(R.string.error_server));
    }

    @Override
    protected void onRequestSuccess(String requestUrl, Object data) {
        ToastHelper.showToast(AbstractPublishActivity.this, getResources().getString(R.string.public_topic_suc));
        // RESULT_OK tells the launching screen that a post was made; the back button reports
        // RESULT_CANCELED instead.
        this.setResult(RESULT_OK);
        this.finish();

    }

    /**
     * Called only from the header's right button, and only with trimmed, non-empty text.
     */
    public abstract void publish(String content);

    /**
     * 隐藏表情选择框
     */
    private void hideExpressionContainer() {
        expressionContainer.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        ExpressionUtils.hideSoftInput(this, manager);

    }


}
