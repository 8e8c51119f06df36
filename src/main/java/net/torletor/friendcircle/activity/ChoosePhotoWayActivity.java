/*
 * Lets the user get pictures from AlbumActivity or the camera and returns them to the caller
 * through setResult. Options (multiple, maxSelectNum, title, crop size) come from the launching
 * intent and are then overridden by saved state, which also restores photoPath. onActivityResult
 * drives the flow by request code: 10001 for the album, 10003 for the camera, 10004 for cropping.
 * In multiple mode pictures are compressed off the UI thread and returned as "selectPictureList";
 * in single mode a camera photo goes through CropImageActivity, and the album or crop intent is
 * passed back unchanged.
 */
package net.torletor.friendcircle.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import java.io.Serializable;
import java.util.ArrayList;

import com.b.b.a_2;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.friendcircle.utils.ImageUtils;
import net.torletor.news.widget.LoadingDialog;
import net.torletor.news.model.PictureItem;
import net.torletor.news.widget.TopMenuBar;

public class ChoosePhotoWayActivity extends BaseActivity {

    private boolean multiple  = false;
    /**
     * Defaults to 9; replaced by the intent extra or by saved state when either holds the key.
     */
    private int     maxSelectNum = 9;
    private int     cropWidth = 100;
    private int     cropHeight = 100;
    private String title;
    LoadingDialog compressDialog;
    /**
     * Same object as this; used as the Context for intents and for ImageUtils.setContext.
     */
    Activity activity;
    /**
     * Path from ImageUtils.takePhoto, kept in saved state so the 10003 branch still has it after
     * the activity is recreated.
     */
    String photoPath = null;

    private void bindClickListeners() {
        findViewById(R.id.choose_from_album).setOnClickListener(this);
        findViewById(R.id.take_photo).setOnClickListener(this);
    }

    protected void initTopBar() {
        TopMenuBar topBar = (TopMenuBar) findViewById(R.id.top_bar);
        topBar.setTitle(title);
        Button modifyBtn = topBar.getLeftButton();
        
        Resources res = getResources();
        Drawable drawable  = res.getDrawable(R.drawable.back);
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        modifyBtn.setCompoundDrawables(drawable,null,null,null);

        modifyBtn.setOnClickListener(this);
        //隐藏右侧
        topBar.hideRightButton();
    }

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Single-selection album results are forwarded as received; only multiple mode
            // rewrites paths and compresses.
            if (requestCode == 10001) { //AlbumActivity onActivityResult
                if (multiple) {
                	//压缩图片
                	compressDialog = LoadingDialog.create(this, "压缩照片中", false, null);
                	compressDialog.setCanceledOnTouchOutside(false);
                	compressDialog.setCancelable(false);
                	compressDialog.show();
                	final ArrayList<PictureItem> pictures = (ArrayList<PictureItem>)data.getSerializableExtra("selectPictureList");
                	new Thread(){
                		public void run(){
                			for(PictureItem item : pictures){
                				String imagePath = item.getImagePath();
                				// Images whose path lacks "/Torletor/" are copied into the app
                				// path as <current millis>.jpg. compressImage then gets the copy's
                				// path, not the picked file's.
                				if(imagePath.indexOf("/Torletor/") < 0){
                					String appPath = TorletorApplication.getInstance().getAppPath();
                					String tempPhotoPath = null;
                					tempPhotoPath = appPath+System.currentTimeMillis()+".jpg";
                					ImageUtils.copyFile(imagePath, tempPhotoPath);
                					imagePath = tempPhotoPath;
                				}
                				// Each item ends up pointing at the path that was compressed: the
                				// copy's path when a copy was made, otherwise its original path.
                				ImageUtils.setContext(activity);
                				ImageUtils.compressImage(imagePath);
                				item.setImagePath(imagePath);
                			}
                			// The same list, with its paths updated, goes to the handler so the
                			// dialog and result work run on the UI thread.
                			Message msg = Message.obtain();
                			msg.what = 3;
                			msg.obj = pictures;
                			handler.sendMessage(msg);
                		}
                	}.start();
                } else {
                	setResult(Activity.RESULT_OK, data);
                    back();
                }
            } else if (requestCode == 10003) { //take photo
                if (multiple) {
                	// Multiple mode skips cropping; the photo is compressed and returned as a
                	// one-item selectPictureList.
                	showProgress();
                	//在子线程压缩拍摄的照片
			     	new a_2() {
				     	protected Void compressPhoto(Void... params) {
							ImageUtils.compressImage(photoPath);
							return null;
						}
				     	protected void onCompressed(Void result) {
							dismissProgress();
							// If the activity finished during compression, no result is set.
							if (!isFinishing()) {
								ArrayList<PictureItem> selectPictureList = new ArrayList<PictureItem>();
								selectPictureList.add(new PictureItem(photoPath));
								Intent intent_ = new Intent();
								Bundle b = new Bundle();
								b.putSerializable("selectPictureList",(Serializable) selectPictureList);
								intent_.putExtras(b);
								setResult(Activity.RESULT_OK, intent_);
								back();
							}
                	     }
				     	@Override
				     	protected Object doInBackground(Object... params) {
				     		// These two overrides only delegate to compressPhoto and onCompressed,
				     		// casting the params and the result.
				     		return compressPhoto((Void[]) params);
				     	}
				     	@Override
				     	protected void onPostExecute(Object result) {
				     		onCompressed((Void) result);
				     	}
					}.toExecute(new Void[0]);
                } else {
                    // Single mode hands the photo to CropImageActivity with the crop size; its
                    // result comes back as request 10004.
                    Intent i = new Intent(activity, CropImageActivity.class);
                    i.putExtra("path", this.photoPath);
                    i.putExtra("cropWidth", cropWidth);
                    i.putExtra("cropHeight", cropHeight);
                    this.startActivityForResult(i, 10004);
                }
            } else if (requestCode == 10004) { //crop photo
            	// The crop result intent goes to the caller unchanged.
            	this.setResult(Activity.RESULT_OK, data);
            	back();
            }
        }
    }

    @Override
    public void onClick(View v) {
        //快速连续点击
        if(System.currentTimeMillis() - lastClickTime  < clickInterval){
          	return;
        }else{
          	lastClickTime  = System.currentTimeMillis();
        }
        
        switch (v.getId()) {
            case R.id.title_btn_left:
                // Cancel returns RESULT_CANCELED with no data.
                setResult(Activity.RESULT_CANCELED);
                back();
                break;
            case R.id.choose_from_album:
                // Album options travel as extras; the album's result returns here as request
                // 10001.
                Intent i = new Intent(activity, AlbumActivity.class);
                i.putExtra("isMultiple", multiple); 
                i.putExtra("maxSelectNum", maxSelectNum); 
                i.putExtra("cropWidth", cropWidth); 
                i.putExtra("cropHeight", cropHeight); 
                startActivityForResult(i, 10001);
                break;
            case R.id.take_photo:
            	// Only the path is stored here; the 10003 branch in onActivityResult reads this
            	// field.
            	photoPath = ImageUtils.takePhoto(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        tag = ChoosePhotoWayActivity.class.getSimpleName();
        setContentView(R.layout.activity_choose_photo_way);
        
        Intent data = getIntent();
        if (data != null) {
        	// Each option changes only when its extra is present, so missing extras keep the field
        	// defaults, e.g. cropWidth 100.
        	if(data.hasExtra("isMultiple")){
        		multiple = data.getBooleanExtra("isMultiple", false);
        	}
            if(data.hasExtra("maxSelectNum")){
            	maxSelectNum = data.getIntExtra("maxSelectNum", 8);
            }
            if(data.hasExtra("title")){
            	title = data.getStringExtra("title");
            }
            if(data.hasExtra("cropWidth")){
            	cropWidth = data.getIntExtra("cropWidth", 100);
            }
            if(data.hasExtra("cropHeight")){
            	cropHeight = data.getIntExtra("cropHeight", 100);
            }
            
        }
        
        // Saved state is applied after the intent, so after recreation its values win; photoPath
        // is restored only here.
        if(savedInstanceState != null){
        	if(savedInstanceState.containsKey("isMultiple")){
        		multiple = savedInstanceState.getBoolean("isMultiple");
        	}
            if(savedInstanceState.containsKey("maxSelectNum")){
            	maxSelectNum = savedInstanceState.getInt("maxSelectNum");
            }
            if(savedInstanceState.containsKey("title")){
            	title = savedInstanceState.getString("title");
            }
            if(savedInstanceState.containsKey("cropWidth")){
            	cropWidth = savedInstanceState.getInt("cropWidth");
            }
            if(savedInstanceState.containsKey("cropHeight")){
            	cropHeight = savedInstanceState.getInt("cropHeight");
            }
            if(savedInstanceState.containsKey("photoPath")){
            	photoPath = savedInstanceState.getString("photoPath");
            }
        }

        initTopBar();
        bindClickListeners();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	// Every option plus photoPath is saved so that onCreate can rebuild the same state.
    	outState.putBoolean("isMultiple", multiple);
    	outState.putInt("maxSelectNum", maxSelectNum);
    	outState.putString("title", title);
    	outState.putInt("cropWidth", cropWidth);
    	outState.putInt("cropHeight", cropHeight);
    	outState.putString("photoPath", photoPath);
    	super.onSaveInstanceState(outState);
    }
    
	/**
	 * Created on the thread that builds the activity, so message 3 from the compression thread is
	 * handled on that thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				// The success text stays on screen for 3000 ms; then the dialog closes and the
				// compressed list is returned with RESULT_OK.
				compressDialog.setMessage("压缩照片成功");
				final Intent intent = new Intent();
				Bundle b = new Bundle();
				b.putSerializable("selectPictureList",(Serializable) msg.obj);
				intent.putExtras(b);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						compressDialog.dismiss();
						setResult(Activity.RESULT_OK, intent);
						back();
					}
				}, 3000);
				break;
			}
		}

	};
}
