/*
 * Runs the first analyst-application step, which collects an ID photo, an ID number and a name,
 * then sends them and opens the second step with the returned analyst id. The photo comes from
 * either a content picker or the camera through onActivityResult, which stores it as a bitmap for
 * the submit. The submit checks the inputs in order, then uploads on a worker thread and passes
 * the reply to a main-thread handler. A child returning result code 64 makes this screen finish as
 * well.
 */
package net.torletor.mine.activity.analyst;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.utils.AppManager;
import net.torletor.base.utils.DensityUtils;
import net.torletor.base.utils.FileUtils;
import net.torletor.base.utils.ImageUtils;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.utils.news.CommonUtils;
import net.torletor.base.widget.AutotipEditTextWithDelete;
import net.torletor.mine.http.MyHttpTool;
import net.torletor.mine.model.AnalystOneResult;
import net.torletor.news.widget.LoadingDialog;
import net.torletor.news.widget.TopMenuBar;

public class AnalystOneActivity extends Activity implements View.OnClickListener {
	/** 图片相机 */
	private ImageView photoView;
	/** 打印日志 */
	String logTag = "AnalystOneActivity";
	/** 图片选择框体 */
	private AlertDialog photoChoiceDialog = null;
	/** 确认提醒 */
	private AlertDialog confirmDialog = null;
	/** 提交按钮 */
	private Button submitButton = null;
	/** 一键填写按钮 */
	private Button tipButton = null;

	/** 12 消息 */
	private final int submitMessage = 12;
	/** 0 状态 */
	private final int okStatus = 0;
	/** subbmit key */
	private final String submitKey = "subbmitResult";

	/** 身份证号码 */
	AutotipEditTextWithDelete idNumberEdit;
	/** 姓名 */
	AutotipEditTextWithDelete nameEdit;
	/** 照片的uri */
	Uri photoUri = null;
	/** 分析师id */
	String analystId = null;

	/**
	 * Set by submitStepOne just before its worker thread starts, so the handler always finds it
	 * set when the reply arrives.
	 */
	LoadingDialog loadingDialog;

	/** 要提交的图片 */
	Bitmap photoBitmap;

	/**
	 * 异步后的主线程
	 * */
	Handler handler = new Handler(new Handler.Callback() {

		// Created during field setup on the main thread, so UI changes here are made on that
		// thread.
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case submitMessage:
				// 关闭加载框
				if (!isFinishing() && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				// 获取提交结果
				AnalystOneResult submitResult = (AnalystOneResult) msg.getData()
						.getSerializable(submitKey);
				if (submitResult == null) {
					// 网络错误提醒
					showToast(getResources().getString(
							R.string.toast_message5));
				} else {
					if (submitResult.getStatus_code() != okStatus) {
						showToast(submitResult.getStatus_msg());
					} else {
						// 得到分析师id，进入下一步
						analystId = submitResult.getData().getAnalyst_id();
						// The analyst id goes to the second step under the key "analyst_id".
						Intent intent = new Intent(AnalystOneActivity.this,
								AnalystTwoActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("analyst_id", analystId);
						intent.putExtras(bundle);
						// The result code that comes back is checked in onActivityResult; 64 ends
						// this screen too.
						startActivityForResult(intent, 0);
					}
				}
				break;
			default:
				break;
			}
			return false;
		}
	});

	/**
	 * 提交身份验证信息
	 */
	private void submitForm() {
		// The checks run in order: photo first, then empty fields, then length, and each failure
		// shows its own toast without sending anything.
		if (photoBitmap == null) {
			showToast(getResources().getString(R.string.toast_message3));
		} else {
			// 验证身份证件和姓名的有效性
			if (TextUtils.isEmpty(idNumberEdit.getText().toString())
					|| TextUtils.isEmpty(nameEdit.getText().toString())) {
				showToast(getResources().getString(R.string.toast_message4));
			} else {
				// 验证长度
				if (idNumberEdit.getText().toString().length() != 18) {
					// For example, a 17-character entry is stopped here with toast_message6, and
					// only an entry of exactly 18 characters goes on to the request.
					showToast(getResources().getString(R.string.toast_message6));
				} else {
					submitStepOne();
				}
			}
		}
	}

	/**
	 * 提交第一步验证
	 */
	private void submitStepOne() {
		if (CommonUtils.isNetworkAvailable(this)) {
			// The bitmap is compressed to a file and its path is sent, all on the worker thread.
			loadingDialog = LoadingDialog.show(this, "请稍后...", true, null);
			new Thread(new Runnable() {
				@Override
				public void run() {
					// 网络通信，得到结果集
					AnalystOneResult oneResult = MyHttpTool
							.getInstance()
							.publishStepOne(
									TorletorApplication.getInstance()
											.getCurrentUserId(),
									idNumberEdit.getText().toString(),
									nameEdit.getText().toString(),
									ImageUtils.getCompressedImagePath(
											photoBitmap,
											AnalystOneActivity.this, "IdCard"));

					// Runs after the request returns and only logs the path of the picked photo;
					// photoUri is null when the camera was used.
					LogUtils.error(logTag, "Image Real Path:"
							+ FileUtils.getRealFilePath(AnalystOneActivity.this, photoUri));
					// 封装消息
					Message m = handler.obtainMessage();
					Bundle b = new Bundle();
					b.putSerializable(submitKey, oneResult);
					m.what = submitMessage;
					m.setData(b);
					// 主线程更新UI
					handler.sendMessage(m);
				}
			}).start();
		} else {
			showToast(getString(R.string.toast_net_error));
		}
	}

	/**
	 * 顶部栏相关初始化
	 */
	protected void initTopBar() {
		TopMenuBar topMenuBar = (TopMenuBar) findViewById(R.id.top_tool_bar_layout);
		topMenuBar.setTitle(getResources()
				.getString(R.string.title_activity_anaylst));
		Button leftButton = topMenuBar.getLeftButton();
		Drawable drawable = getResources().getDrawable(R.drawable.return_top);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		leftButton.setCompoundDrawables(drawable, null, null, null);
		leftButton.setOnClickListener(this);
		topMenuBar.hideRightButton();
	}

	/**
	 * 吐司提醒，并设置显示参数
	 * 
	 * @param message
	 */
	public void showToast(String message) {
		CommonUtils.showTipMsg(this, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
				120, // 其中120参数位设置与顶部的距离
				message);
	}

	/**
	 * 照片选择框
	 */
	public void showPhotoChoiceDialog() {
		// Built once and reused. show comes before getWindow().setContentView so the custom layout
		// is put into the dialog's created window.
		if (photoChoiceDialog == null) {
			photoChoiceDialog = new AlertDialog.Builder(this).create();
			photoChoiceDialog.show();
			Window window = photoChoiceDialog.getWindow();
			window.setContentView(R.layout.activity_analyst_choose_photo_dialog);
			window.findViewById(R.id.camera_choice).setOnClickListener(this);
			window.findViewById(R.id.gallery_choice).setOnClickListener(this);
			WindowManager.LayoutParams lp = window.getAttributes();
			// For example, on a 1080-pixel-wide screen the dialog is 864 pixels wide, and the
			// layout's minimum height is 518, which is 864 × 0.6 truncated.
			lp.width = (int) (DensityUtils.getScreenWidth(this) * 0.8);
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
			LinearLayout linearLayout = (LinearLayout) window
					.findViewById(R.id.drag_layout);
			linearLayout.setMinimumHeight((int) (lp.width * 0.6));
		} else {
			photoChoiceDialog.show();
		}
	}

	/**
	 * 一键填写框
	 */
	public void showConfirmDialog() {
		// Built the same way as the photo dialog, but its height is left as the window's default.
		if (confirmDialog == null) {
			confirmDialog = new AlertDialog.Builder(this).create();
			confirmDialog.show();
			Window window = confirmDialog.getWindow();
			window.setContentView(R.layout.activity_analyst_confirm_dialog);
			window.findViewById(R.id.dialog_cancle).setOnClickListener(this);
			window.findViewById(R.id.dialog_confirm).setOnClickListener(this);
			WindowManager.LayoutParams lp = window.getAttributes();
			// 宽度显示为总宽度的80%
			lp.width = (int) (DensityUtils.getScreenWidth(this) * 0.8);
			window.setAttributes(lp);
			LinearLayout linearLayout = (LinearLayout) window
					.findViewById(R.id.drag_layout);
			linearLayout.setMinimumHeight((int) (lp.width * 0.6));
		} else {
			confirmDialog.show();
		}
	}

	/**
	 * 图片选择与拍照回传
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This check does not return, but 64 is not RESULT_OK, so the photo handling below is
		// skipped in that case.
		if (resultCode == 64) {
			finish();
		}
		// requestCode is not read; the source of the picture is told apart only by whether the
		// result carries a URI.
		if (resultCode == RESULT_OK && data != null) {
			photoUri = data.getData();
			if (photoUri != null) {
				LogUtils.error(logTag, "获取返回" + photoUri.toString());
				// Cleared first, so a failed decode leaves no earlier photo to be submitted.
				photoBitmap = null;
				try {
					photoBitmap = ImageUtils.compressBitmap(null, null, this,
							photoUri, 4, false);
					if (photoBitmap != null) {
						LogUtils.error(logTag, "获取返回图片 1");
						photoView.setImageBitmap(photoBitmap);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// A camera result with no URI carries its image as the "data" extra, which is read
				// as a Bitmap.
				Bundle extras = data.getExtras();
				if (extras != null) {
					photoBitmap = (Bitmap) extras.getParcelable("data");
					if (photoBitmap != null) {
						LogUtils.error(logTag, "获取返回图片 2");
						photoView.setImageBitmap(photoBitmap);
					}
				}
			}
		}
	}

	/*
	 * @see
	 * android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 返回
		case R.id.title_btn_left:
			finish();
			break;
		// 照片处理
		case R.id.account_image:
			showPhotoChoiceDialog();
			break;
		// 提交
		case R.id.analyst_one_button:
			submitForm();
			break;
		// 一键填写
		case R.id.analyst_one_tip_button:
			showConfirmDialog();
			break;
		// 确定
		case R.id.dialog_confirm:
			// Opens the second step directly, without the analyst_id extra that a successful
			// submit passes.
			startActivity(new Intent(this, AnalystTwoActivity.class));
			confirmDialog.dismiss();
			break;
		// 取消
		case R.id.dialog_cancle:
			confirmDialog.dismiss();
			break;
		// 从相册选取
		case R.id.camera_choice:
			try {
				Intent intent = new Intent();
				intent.setType("image/*");
				// 在Android 中隐含的意图是有Intent-Filter实现的
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(intent, 2);
			} catch (ActivityNotFoundException e) {
			}
			// The dialog is dismissed even if no app could handle the intent.
			photoChoiceDialog.dismiss();
			break;
		// 拍照
		case R.id.gallery_choice:
			// This choice starts the camera capture action, with request code 1.
			try {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(intent, 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			photoChoiceDialog.dismiss();
			break;
		default:
			break;
		}
	}

	/* 
	* @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_mine_analyst_one);

		// The image view is both where the picked photo is shown and what opens the photo choice
		// dialog.
		photoView = (ImageView) findViewById(R.id.account_image);
		photoView.setOnClickListener(this);

		submitButton = (Button) findViewById(R.id.analyst_one_button);
		submitButton.setOnClickListener(this);

		tipButton = (Button) findViewById(R.id.analyst_one_tip_button);
		tipButton.setOnClickListener(this);

		idNumberEdit = (AutotipEditTextWithDelete) findViewById(R.id.analyst_id_card_edit);
		nameEdit = (AutotipEditTextWithDelete) findViewById(R.id.analyst_name_edit);

		initTopBar();
	}
}
