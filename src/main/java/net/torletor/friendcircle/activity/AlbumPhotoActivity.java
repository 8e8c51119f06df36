/*
 * Shows the photos of one album in a grid and lets the user pick from them. LoadAlbumPhotosTask
 * fills the grid on the thread pool. In multiple mode, taps toggle a check on each photo, up to
 * maxSelectNum. selectedPictures and the preview and confirm buttons are kept in step through
 * updateSelection. Confirm returns the selection under "selectPictureList" with RESULT_OK. In
 * single mode, a tap opens CropImageActivity (request 10004), and an OK result from it is passed
 * straight back to the caller. The title's "取消" button returns 20001 so the album list can close
 * as well.
 */
package net.torletor.friendcircle.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.friendcircle.adapater.AlbumPhotoAdapter;
import net.torletor.base.activity.ImagePagerActivity;
import net.torletor.news.model.PictureItem;
import net.torletor.news.widget.TopMenuBar;

public class AlbumPhotoActivity extends BaseActivity {
	GridView photoGrid = null;
	AlbumPhotoAdapter photoAdapter = null;
	List<PictureItem> allPictures = new ArrayList<PictureItem>();
	/**
	 * Holds the checked items in the order they were picked. It is filled only in multiple mode,
	 * and only through updateSelection.
	 */
	ArrayList<PictureItem> selectedPictures = new ArrayList<PictureItem>();
	
	boolean isMultiple = false;
	String albumName = null;
	int maxSelectNum = 9;
	private String sureButtonName = "确定";
	private Button previewButton = null;
	private Button confirmButton = null;
	int cropWidth = 100, cropHeight = 100;
	
	private void initPhotoGrid(){
		// previewButton and confirmButton are looked up only in multiple mode. updateSelection
		// uses them, so it must only be reached from the multiple branch.
		if(this.isMultiple){
			findViewById(R.id.layout_button).setVisibility(View.VISIBLE);
			previewButton = (Button) findViewById(R.id.btn_preview);
			previewButton.setOnClickListener(this);
			confirmButton = (Button) findViewById(R.id.btn_confirm);
			confirmButton.setText(this.sureButtonName);
			confirmButton.setOnClickListener(this);
		}else{
			findViewById(R.id.layout_button).setVisibility(View.GONE);
		}
		photoGrid = (GridView) findViewById(R.id.photo_grid_view);
		photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				final PictureItem item = (PictureItem)photoGrid.getItemAtPosition(position);
				if(isMultiple){
					// Unchecking is always allowed. Checking is allowed only below the limit. For
					// example, with maxSelectNum 9 and 9 chosen, tapping a checked photo unchecks
					// it, but tapping an unchecked one shows the more_than_max tip.
					if(selectedPictures.size()<maxSelectNum || item.isChecked()){
						item.setChecked(!item.isChecked());
						((CheckBox)view.findViewById(R.id.checkbox)).setChecked(item.isChecked);
						updateSelection(item);
					}else{
						showTip(String.format(context.getString(R.string.more_than_max), maxSelectNum));
					}
				}else{
					// In single mode there is no selection list. The tapped image is sent straight
					// to cropping at the configured size.
					Intent intent = new Intent(context, CropImageActivity.class);
					intent.putExtra("path",item.imagePath);
					intent.putExtra("cropWidth", cropWidth);
					intent.putExtra("cropHeight", cropHeight);
					startActivityForResult(intent, 10004);
				}
				
			}
		});
		LoadAlbumPhotosTask task = new LoadAlbumPhotosTask(this);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	protected void initTitleBar() {
		TopMenuBar title_bar = (TopMenuBar) findViewById(R.id.title_bar);
		title_bar.setTitle(this.albumName);
		Button leftButton = title_bar.getLeftButton();
		Drawable drawable = getResources().getDrawable(R.drawable.ic_back);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		leftButton.setCompoundDrawables(drawable, null, null, null);
		leftButton.setOnClickListener(this);
		Button rightButton = title_bar.getRightButton();
		rightButton.setText("取消");
		rightButton.setOnClickListener(this);
	}
	
	/**
	 * A checked item is appended and an unchecked one is removed by equals. Both buttons are
	 * enabled only while something is selected. The label shows the count, for example "确定(3)" for
	 * three photos, or just "确定" for none.
	 */
	public void updateSelection(PictureItem item){
		if(item.isChecked()){
			selectedPictures.add(item);
		}else{
			selectedPictures.remove(item);
		}
		previewButton.setEnabled(selectedPictures.size() > 0);
		confirmButton.setEnabled(selectedPictures.size() > 0);
		confirmButton.setText(selectedPictures.size() > 0 ? sureButtonName + "(" + selectedPictures.size() + ")" : sureButtonName);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK from the crop screen is acted on. A cancelled crop leaves the grid open.
		if (resultCode == -1) {
			switch (requestCode) {
			case 10004:
				setResult(resultCode, data);
				finish();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// ignore clicks within 500 ms of the previous one
		if(System.currentTimeMillis() - this.lastClickTime < 500L){
			return;
		}
		lastClickTime = System.currentTimeMillis();
		Intent intent = null;
		switch (v.getId()) {
		case R.id.title_btn_left:
			setResult(Activity.RESULT_CANCELED);
			back();
			break;
		case R.id.title_btn_right:
			// 20001 tells AlbumActivity to close too, unlike the back arrow's RESULT_CANCELED.
			setResult(20001);
			back();
			break;
		case R.id.btn_preview:
			intent = new Intent(context, ImagePagerActivity.class);
			ArrayList<String >imgs = new ArrayList<String>();
			for(int i = 0; i < selectedPictures.size(); i++){
				imgs.add("file://" + selectedPictures.get(i).imagePath);
			}
			intent.putExtra("image_urls", imgs);
			startActivity(intent);
			break;
		case R.id.btn_confirm:
			Intent returnIntent = new Intent();
			Bundle bundle = new Bundle();
			// The whole ArrayList goes in as one Serializable extra, so the caller reads it back
			// under "selectPictureList".
			bundle.putSerializable("selectPictureList", this.selectedPictures);
			returnIntent.putExtras(bundle);
			setResult(Activity.RESULT_OK, returnIntent);
			back();
			break;
		default:
			break;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tag = AlbumPhotoActivity.class.getSimpleName();
		setContentView(R.layout.base_activity_album_photo);
		Intent intent = getIntent();
		if(intent != null && intent.hasExtra("isMultiple")){
			this.isMultiple = getIntent().getBooleanExtra("isMultiple", false);
		}
		// The intent key is "ablumName", as written by AlbumActivity, while saved state uses
		// "albumName". Keep each spelling with its own side.
		if(intent != null && intent.hasExtra("ablumName")){
			this.albumName = intent.getStringExtra("ablumName");
		}
		if(intent != null && intent.hasExtra("maxSelectNum")){
			this.maxSelectNum = intent.getIntExtra("maxSelectNum", 9);
		}
		if(intent != null && intent.hasExtra("sureButtonName")){
			this.sureButtonName = intent.getStringExtra("sureButtonName");
		}
		if(intent != null && intent.hasExtra("cropWidth")){
			this.cropWidth = intent.getIntExtra("cropWidth", 100);
		}
		if(intent != null && intent.hasExtra("cropHeight")){
			this.cropHeight = intent.getIntExtra("cropHeight", 100);
		}
		// Saved state is read after the intent, so restored values win on recreation.
		if(savedInstanceState != null && savedInstanceState.containsKey("isMultiple")){
			this.isMultiple = savedInstanceState.getBoolean("isMultiple");
		}
		if(savedInstanceState != null && savedInstanceState.containsKey("albumName")){
			this.albumName = savedInstanceState.getString("albumName");
		}
		if(savedInstanceState != null && savedInstanceState.containsKey("maxSelectNum")){
			this.maxSelectNum = savedInstanceState.getInt("maxSelectNum");
		}
		if(savedInstanceState != null && savedInstanceState.containsKey("sureButtonName")){
			this.sureButtonName = savedInstanceState.getString("sureButtonName");
		}
		if(savedInstanceState != null && savedInstanceState.containsKey("cropWidth")){
			this.cropWidth = savedInstanceState.getInt("cropWidth");
		}
		if(savedInstanceState != null && savedInstanceState.containsKey("cropHeight")){
			this.cropHeight = savedInstanceState.getInt("cropHeight");
		}
		initTitleBar();
		initPhotoGrid();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("isMultiple", this.isMultiple);
		outState.putString("albumName", this.albumName);
		outState.putString("sureButtonName", this.sureButtonName);
		outState.putInt("maxSelectNum",  this.maxSelectNum);
		outState.putInt("cropWidth",  this.cropWidth);
		outState.putInt("cropHeight",  this.cropHeight);
		super.onSaveInstanceState(outState);
	}
}
