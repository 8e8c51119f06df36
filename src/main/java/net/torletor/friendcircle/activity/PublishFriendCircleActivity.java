/*
 * Composes a friend-circle post from text, emoji, @-mentions chosen in another activity and
 * pictures from a photo picker. The right title button checks the trimmed text and sends it on a
 * worker thread. The result comes back to handler as message 10, which closes the dialog and, on
 * success, finishes with result 101. Emoji come from two grid pages built from 35 names, and each
 * tap is resolved by reflection against SmileUtils. Picked pictures are stored and passed to
 * ImageCompressTask; publishContent sends only the current user id and the text.
 */
package net.torletor.friendcircle.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.adapter.ExpressionAdapter;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.utils.news.CommonUtils;
import net.torletor.base.widget.ExpandGridView;
import net.torletor.base.widget.ViewPager;
import net.torletor.friendcircle.adapater.ExpressionPagerAdapter;
import net.torletor.friendcircle.domain.UserMinInfo;
import net.torletor.friendcircle.http.FriendCircleHttpUtil;
import net.torletor.news.model.result.CommonResult;
import net.torletor.base.utils.SmileUtils;
import net.torletor.news.model.PictureItem;
import net.torletor.news.widget.LoadingDialog;
import net.torletor.news.widget.TopMenuBar;

/**
 * 发布F圈内容
 */
public class PublishFriendCircleActivity extends BaseActivity {
	
	private TopMenuBar topBar = null;

	EditText contentEdit;
	/**
	 * Replaced by each photo-picker result in onActivityResult.
	 */
	List<PictureItem> pictures = new ArrayList<PictureItem>();
	
	private ImageButton addPicButton = null;
	
	int picCount = 0;
	/**
	 * 加载状态
	 */
	LoadingDialog loadingDialog;
	
	
	///////////////////////////////表情
	LinearLayout expressionLayout;
	private ViewPager expressionPager;
	private List<String> expressionNames;
	private InputMethodManager inputMethodManager;
	List<Bitmap> selectedBitmaps;
	
	/**
	 * Created with the activity on the main thread, so it runs there; the publish worker thread
	 * posts its result here so the UI can be updated.
	 */
	Handler handler =new Handler(new Handler.Callback(){
		@Override
		public boolean handleMessage(Message message){
			switch (message.what){
			case 10:
				// loadingDialog is set in publishContent before the thread starts, so it is not
				// null when message 10 arrives.
				if(isAlive(context) && loadingDialog.isShowing() )
					loadingDialog.dismiss();
				
				Bundle data = message.getData();
				// A null result means the HTTP call failed.
				CommonResult result = (CommonResult) data.getSerializable("publishFriendCircleNoteResult");
				if(result ==null)
					showTip("发布F圈内容失败，请检查网络或稍后重试");
				else{
					if(result.getStatus_code() == 0)
					{
						// Result code 101 tells the calling screen that a post went out.
						setResult(101);
						finish();
					}	
					else
						showTip(result.getStatus_msg());
				}
				break;
			}
			return false;
		}
	});
	
	/**
	   * 创建一页表情的Grid.
	   * 
	   * @param type
	   *   1:前20个表情,
	   *   2:其余表情,
	   *   
	   * @return 当前表情页的View.
	   */
	private View createExpressionView(int type){
		// Type 1 takes names at indexes 0 to 19 (ee_1 to ee_20), and type 2 takes index 20 to the
		// end (ee_21 to ee_35). A delete key is added to each page, so the pages have 21 and 16
		// cells; any other type gives only the delete key.
		View view = View.inflate(this, R.layout.item_expression_gridview, null);
		ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.expressionGridview);
		List<String> reslist = new ArrayList<String>();
		if(type == 1){
			reslist.addAll(expressionNames.subList(0, 20));
		}else if(type == 2){
			reslist.addAll(expressionNames.subList(20, expressionNames.size()));
		}
		reslist.add("delete_expression");
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, reslist);
		gv.setAdapter(expressionAdapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				String filename = expressionAdapter.getItem(position);
				try {
					if (filename != "delete_expression") { // 不是删除键，显示表情

						// 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
						Class<?> clz = Class
								.forName("net.torletor.base.utils.SmileUtils");
						// The name, such as "ee_5", must be a public static String field of
						// SmileUtils. If the field is missing, the exception falls into the empty
						// catch and the tap does nothing.
						Field field = clz.getField(filename);
						contentEdit.append(SmileUtils.getSmiledText(
								context, (String) field.get(null)));
					} else { // 删除文字或者表情
						if (!TextUtils.isEmpty(contentEdit.getText())) {

							int selectionStart = contentEdit.getSelectionStart();// 获取光标的位置
							// Only text before the cursor is checked. With the cursor at 9 and the
							// last "[" at 2, characters 2 to 8 are removed if they form a known
							// key; otherwise only character 8 is removed. A cursor at 0 removes
							// nothing.
							if (selectionStart > 0) {
								String body = contentEdit.getText().toString()
										.substring(0, selectionStart);
								int tempStart = body.lastIndexOf("[");// 获取最后一个表情的位置
								if (tempStart != -1) {
									CharSequence tempStr = body.substring(
											tempStart, selectionStart);
									if (SmileUtils.containsKey(tempStr
											.toString()))// 判断是否是我们的表情
										contentEdit
												.getEditableText()
												.delete(tempStart, selectionStart);
									else
										contentEdit
												.getEditableText()
												.delete(selectionStart - 1, selectionStart);
								} else {
									contentEdit.getEditableText().delete(
											selectionStart - 1, selectionStart);
								}
							}
						}
					}
				} catch (Exception e) {
				}
			}
		});
		return view;
	}
	
	private void initViews() {
		contentEdit = (EditText)this.findViewById(R.id.friend_circle_chat_text);
		contentEdit.setHint("说点什么...");
		contentEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the text hides only the emoji container; the pager keeps its visibility.
				expressionLayout.setVisibility(View.GONE);
			}
		});
		ImageButton faceButton =(ImageButton)this.findViewById(R.id.friend_circle_chat_smaily_button);
		faceButton.setOnClickListener(this);
		ImageButton at =(ImageButton)this.findViewById(R.id.friend_circle_chat_at_button);
		at.setOnClickListener(this);
		
		
		View photoBackground = this.findViewById(R.id.friend_circle_chat_photo_background);
		addPicButton =(ImageButton)this.findViewById(R.id.friend_circle_take_picture_button);
		// The photo area and the add-picture button are always made visible here.
		photoBackground.setVisibility(View.VISIBLE);
		addPicButton.setVisibility(View.VISIBLE);
		addPicButton.setOnClickListener(this);
		
		//表情
		this.findViewById(R.id.friend_circle_chat_emotions_button).setOnClickListener(this);
		
		////////////////////表情
		expressionLayout = (LinearLayout)this.findViewById(R.id.friend_publish_note_expression_container);
		expressionPager = (ViewPager)this.findViewById(R.id.friend_publish_note_expression_view_pager);
		expressionLayout.setVisibility(View.GONE);
		expressionPager.setVisibility(View.GONE);
		// 初始化表情
		expressionNames = new ArrayList<String>();
		// Builds the names ee_1 to ee_35, which createExpressionView splits into 20 and 15.
		for(int i=1; i<=35; i++){
			String fullName = "ee_" + i;
			expressionNames.add(fullName);
		}
        // expressionNames must be filled before these calls, because createExpressionView slices
        // it.
        View gv1 = createExpressionView(1);
        View gv2 = createExpressionView(2);
        List<View> views = new ArrayList<View>();
        views.add(gv1);
        views.add(gv2);
        expressionPager.setCanScroll(true);	// 可以滑动翻页
        expressionPager.setAdapter(new ExpressionPagerAdapter(views));
        
        selectedBitmaps =new ArrayList<Bitmap>();
	}
	
	private void publishContent(final String content){
		LogUtils.error(tag, "content:"+content);
		if (CommonUtils.isNetworkAvailable(context)) {
			// The dialog is shown before the thread starts so that the handler can close it.
			loadingDialog = LoadingDialog.show(context, "请稍后...",true,null);
			new Thread(new Runnable() {
				@Override
				public void run() {
					
					// Blocking network call on the worker thread; a null result is handled by the
					// handler.
					CommonResult result = FriendCircleHttpUtil.getSingleton().publishFriendCircle(TorletorApplication.getInstance().getCurrentUserId(), 
							content);
					
					// The message targets handler, and the result travels in the Bundle under the
					// key the handler reads.
					Message msg = handler.obtainMessage();
					Bundle data = new Bundle();
					data.putSerializable("publishFriendCircleNoteResult", result);
					msg.what = 10;
					msg.setData(data);
					handler.sendMessage(msg);
				}
			}).start();
		} else {
			showTip(getString(R.string.net_error));
		}
		
	}
	
	/**
	 * 隐藏表情面板
	 */
	private void hideExpressionPanel(){
		expressionLayout.setVisibility(View.GONE);
		expressionPager.setVisibility(View.GONE);
		hideKeyboard();
	}
	
	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard() {
		// Hides the keyboard only when the window's soft-input mode is not already the hidden
		// state and some view has focus. inputMethodManager is set at the end of onCreate, so this
		// must run only after that.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	/**
	 * 设置头部导航标题
	 */
	protected void setupTitleBar(){
		topBar =(TopMenuBar)findViewById(R.id.top_menubar);
		topBar.setTitle("发布F圈");
		Button backButton = topBar.getLeftButton();
		Drawable backIcon = this.getResources().getDrawable(R.drawable.back_arrow_left);
		backIcon.setBounds(0, 0, backIcon.getIntrinsicWidth(), backIcon.getIntrinsicHeight());
		backButton.setCompoundDrawables(backIcon, null, null, null);// 设置左图标
		backButton.setOnClickListener(this);
		
		
		// The right button gets this activity as its listener; onClick treats title_btn_right as
		// the publish action.
		Button rightButton = topBar.getRightButton();
		
		Drawable homePageIcon = this.getResources().getDrawable(R.drawable.title_navi_my);
		homePageIcon.setBounds(0, 0, homePageIcon.getIntrinsicWidth(), homePageIcon.getIntrinsicHeight());
		rightButton.setCompoundDrawables(null, null, homePageIcon, null);// 设置右图标
		rightButton.setOnClickListener(this);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==RESULT_OK ){
			if(requestCode == 1){//选择相册图片
				// The picker's list under "selectPictureList" replaces the current pictures
				// entirely.
				ArrayList<PictureItem> publicGroupList = (ArrayList<PictureItem>) data.getSerializableExtra("selectPictureList");
				pictures.clear();
				pictures.addAll(0, publicGroupList);
				
				//限制个数
				addPicButton.setEnabled(pictures.size()>20?false:true);
				
				// pictures is never null here, so compression starts only when the list is
				// non-empty.
				if(pictures != null && 
	        			pictures.size() > 0){
	        		ImageCompressTask mTask = new ImageCompressTask(this);
	        		mTask.execute(pictures);
	            }
			}
			if(requestCode == 111){
				// Nicknames are joined with an "@" before each and no separator, so users A and B
				// give "@A@B", appended at the end of the text.
				List<UserMinInfo> atUsers = (ArrayList<UserMinInfo>) data.getSerializableExtra("atusers");
				String atText="";
				for(UserMinInfo info : atUsers){
					atText = atText + "@" + info.getNickname();
				}
				if(atText !=null)
					contentEdit.append(atText);
			}
		}
		
	}

	@Override
	public void onClick(View v) {
		if (System.currentTimeMillis() - lastClickTime < 500L) {
			return;
		}
		lastClickTime = System.currentTimeMillis();
		switch (v.getId()) {
			case R.id.title_btn_left:
				PublishFriendCircleActivity.this.finish();
				break;
			case R.id.title_btn_right:
				// Text is trimmed, so input of only whitespace is refused.
				String content = contentEdit.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					showTip("请输入您需要发布到F圈的内容");
					return ;
				}
				this.publishContent(content);
				break;
			case R.id.friend_circle_chat_smaily_button:
				// The smiley button only hides the emoji panel and the keyboard.
				hideExpressionPanel();
				break;
			case R.id.friend_circle_chat_at_button:
				//取消当前的表情显示
				hideExpressionPanel();
				 // Request code 111 matches the @-mention branch in onActivityResult.
				 startActivityForResult(new Intent(context, AtPickContactsActivity.class), 111);
				
				break;
			case R.id.friend_circle_take_picture_button:
				//取消当前的表情显示
				hideExpressionPanel();
				// Request code 1 matches the picture branch; the picker allows several photos, up
				// to 20.
				startActivityForResult(new Intent(context, ChoosePhotoWayActivity.class)
				.putExtra("title", "选择照片")
				.putExtra("isMultiple", true)
				.putExtra("maxSelectNum", 20),1);
				
				break;
				
			case R.id.friend_circle_chat_emotions_button:
				// Shows both the container and the pager, which the other actions hide.
				expressionLayout.setVisibility(View.VISIBLE);
				expressionPager.setVisibility(View.VISIBLE);
				
				hideKeyboard();
				break;
			default:
				break;
		}
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////override

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// tag is used by the log call in publishContent.
		this.tag = PublishFriendCircleActivity.class.getSimpleName();
		setContentView(R.layout.activity_friend_publish_note);
        
		setupTitleBar();
		initViews();
		
		//软件盘
		inputMethodManager = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
	}
	
	@Override
	 protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	 }
	
	
}
