/*
 * Shows six selectable items; a click on one opens AnalystThreeActivity with the analyst id this
 * screen received and a file type from 1 to 6 that matches the item. If a child activity finishes
 * with result code 64, this screen passes that code to its own caller and finishes, so the chain
 * of screens closes together.
 */
package net.torletor.mine.activity.analyst;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import net.torletor.R;
import net.torletor.base.utils.AppManager;
import net.torletor.mine.widget.ColorStartedItemView_;
import net.torletor.news.widget.TopMenuBar;

public class AnalystTwoActivity extends Activity implements View.OnClickListener{
    private ColorStartedItemView_ itemOne;
    private ColorStartedItemView_ itemTwo;
    private ColorStartedItemView_ itemThree;
    private ColorStartedItemView_ itemFour;
    private ColorStartedItemView_ itemFive;
    private ColorStartedItemView_ itemSix;

    /**
     * Holds the type of the last item clicked and is used only to fill the file_type extra.
     */
    private int fileType;
    /**
     * If the extra is absent, null is forwarded. The key is still present in step three, so it
     * reads null and its submit then shows the id-setup-failed tip.
     */
    private String analystId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_mine_analyst_two);

        if (getIntent().hasExtra("analyst_id")) {
            analystId = getIntent().getExtras().getString("analyst_id");
        }

        itemOne = (ColorStartedItemView_) findViewById(R.id.AnalystTwoActivity_itemOne);
        itemOne.setOnClickListener(this);

        itemTwo = (ColorStartedItemView_) findViewById(R.id.AnalystTwoActivity_itemTwo);
        itemTwo.setOnClickListener(this);

        itemThree = (ColorStartedItemView_) findViewById(R.id.AnalystTwoActivity_itemThree);
        itemThree.setOnClickListener(this);

        itemFour = (ColorStartedItemView_) findViewById(R.id.AnalystTwoActivity_itemFour);
        itemFour.setOnClickListener(this);

        itemFive = (ColorStartedItemView_) findViewById(R.id.AnalystTwoActivity_itemFive);
        itemFive.setOnClickListener(this);

        itemSix = (ColorStartedItemView_) findViewById(R.id.AnalystTwoActivity_itemSix);
        itemSix.setOnClickListener(this);
        initTopMenu();
    }

    /**
     * Sets the title, a back arrow on the left button that finishes this screen, and hides the
     * right button.
     */
    protected void initTopMenu() {
        TopMenuBar mTopBar = (TopMenuBar) findViewById(R.id.top_menu_bar);
        mTopBar.setTitle(getResources().getString(R.string.torletor_upload_announced));
        Button leftBtn = mTopBar.getLeftButton();
        Drawable leftDraw = getResources().getDrawable(R.drawable.ic_left_back);
        leftDraw.setBounds(0, 0, leftDraw.getIntrinsicWidth(), leftDraw.getIntrinsicHeight());
        leftBtn.setCompoundDrawables(leftDraw, null, null, null);
        leftBtn.setOnClickListener(this);
        mTopBar.hideRightButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other result codes, including a plain back press from step three, leave this screen open
        // for another choice.
        if (resultCode == 64) {
            setResult(resultCode);
            finish();
        }
    }

    /**
     * Each item branch sends both analyst_id and file_type, the pair AnalystThreeActivity needs
     * before it reads either value.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
            case R.id.AnalystTwoActivity_itemOne :
                // Example: itemOne gives fileType 1, so step three uploads with the type "1".
                fileType = 1;
                Intent oneIntent = new Intent(this, AnalystThreeActivity.class);
                Bundle bundleOne = new Bundle();
                bundleOne.putString("analyst_id", analystId);
                bundleOne.putInt("file_type", fileType);
                oneIntent.putExtras(bundleOne);
                // Request code 0 is not inspected in onActivityResult; only the result code
                // matters.
                startActivityForResult(oneIntent, 0);
                break;
            case R.id.AnalystTwoActivity_itemTwo :
                fileType = 2;
                Intent twoIntent = new Intent(this, AnalystThreeActivity.class);
                Bundle bundleTwo = new Bundle();
                bundleTwo.putString("analyst_id", analystId);
                bundleTwo.putInt("file_type", fileType);
                twoIntent.putExtras(bundleTwo);
                startActivityForResult(twoIntent, 0);
                break;
            case R.id.AnalystTwoActivity_itemThree :
                // itemThree maps to 3, and step three sends "3" to publishStepTwo.
                fileType = 3;
                Intent threeIntent = new Intent(this, AnalystThreeActivity.class);
                Bundle bundleThree = new Bundle();
                bundleThree.putString("analyst_id", analystId);
                bundleThree.putInt("file_type", fileType);
                threeIntent.putExtras(bundleThree);
                startActivityForResult(threeIntent, 0);
                break;
            case R.id.AnalystTwoActivity_itemFour :
                fileType = 4;
                Intent fourIntent = new Intent(this, AnalystThreeActivity.class);
                Bundle bundleFour = new Bundle();
                bundleFour.putString("analyst_id", analystId);
                bundleFour.putInt("file_type", fileType);
                fourIntent.putExtras(bundleFour);
                startActivityForResult(fourIntent, 0);
                break;
            case R.id.AnalystTwoActivity_itemFive :
                fileType = 5;
                Intent fiveIntent = new Intent(this, AnalystThreeActivity.class);
                Bundle bundleFive = new Bundle();
                bundleFive.putString("analyst_id", analystId);
                bundleFive.putInt("file_type", fileType);
                fiveIntent.putExtras(bundleFive);
                startActivityForResult(fiveIntent, 0);
                break;
            case R.id.AnalystTwoActivity_itemSix :
                // The last item maps to 6; ids that do not match any item fall through to default
                // and do nothing.
                fileType = 6;
                Intent sixIntent = new Intent(this, AnalystThreeActivity.class);
                Bundle bundleSix = new Bundle();
                bundleSix.putString("analyst_id", analystId);
                bundleSix.putInt("file_type", fileType);
                sixIntent.putExtras(bundleSix);
                startActivityForResult(sixIntent, 0);
                break;
            default :
                break;
        }
    }
}
