/*
 * Lists the picture albums and passes the picking options on to the photo grid for the album
 * chosen. The album list is filled by LoadAlbumsTask on the AsyncTask thread pool. A tap starts
 * AlbumPhotoActivity with request code 10002, forwarding isMultiple, maxSelectNum, the confirm
 * label and the crop size. When that screen returns RESULT_OK, its data is passed up unchanged and
 * this screen closes too. A 20001 result (its cancel button) also closes this screen. The options
 * come from the intent, then from saved state, and are saved again in onSaveInstanceState.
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
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.friendcircle.adapater.AlbumAdapter;
import net.torletor.news.model.PictureItem;
import net.torletor.news.widget.TopMenuBar;

public class AlbumActivity extends BaseActivity{
	ListView albumList = null;
	AlbumAdapter albumAdapter = null;
	List<PictureItem> pictures = new ArrayList<PictureItem>();
	boolean isMultiple = false;
	/**
	 * These defaults apply when neither the intent nor saved state supplies a value: at most 9
	 * selections, a "确定" confirm label and a 100×100 crop.
	 */
	int maxSelectNum = 9;
	String sureButtonName = "确定";
	int cropWidth = 100, cropHeight = 100;
	
	private void initAlbumList(){
		this.albumList = (ListView) findViewById(R.id.album_list_view);
		this.albumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				PictureItem item = (PictureItem)albumList.getItemAtPosition(position);
				Intent intent = new Intent(context, AlbumPhotoActivity.class);
				intent.putExtra("isMultiple", isMultiple);
				// The key is spelled "ablumName". AlbumPhotoActivity reads that exact spelling, so
				// both sides must change together.
				intent.putExtra("ablumName", item.getFolderLabel());
				intent.putExtra("maxSelectNum", maxSelectNum);
				intent.putExtra("sureButtonName", sureButtonName);
				intent.putExtra("cropWidth", cropWidth);
				intent.putExtra("cropHeight", cropHeight);
				startActivityForResult(intent, 10002);
			}
		});
		LoadAlbumsTask task = new LoadAlbumsTask(this);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	protected void initTitleBar() {
		TopMenuBar title_bar = (TopMenuBar) findViewById(R.id.title_bar);
		title_bar.setTitle("选择相册");
		Button leftButton = title_bar.getLeftButton();
		Drawable drawable = getResources().getDrawable(R.drawable.ic_back);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		leftButton.setCompoundDrawables(drawable, null, null, null);
		leftButton.setOnClickListener(this);
		title_bar.hideRightButton();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 10002){
			// -1 is Activity.RESULT_OK. Any other result, such as the photo grid's back button
			// returning RESULT_CANCELED, leaves this screen open so another album can be chosen.
			if(resultCode == -1){
				setResult(-1, data);
				back();
			}else if(resultCode == 20001){
				back();
			}
		}
	}
	@Override
	public void onClick(View v) {
		// ignore clicks within 500 ms of the previous one
		if(System.currentTimeMillis() - this.lastClickTime < 500L){
			return;
		}
		// The timestamp is updated only for accepted clicks. For example, clicks at 0, 300 and 600
		// ms are accepted at 0 and 600 only.
		lastClickTime = System.currentTimeMillis();
		switch (v.getId()) {
		case R.id.title_btn_left:
			// The back arrow reports RESULT_CANCELED to whatever started the album picker.
			setResult(Activity.RESULT_CANCELED);
			back();
			break;
		default:
			break;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tag = AlbumActivity.class.getSimpleName();
		setContentView(R.layout.base_activity_album);
		if(getIntent().hasExtra("isMultiple")){
			this.isMultiple = getIntent().getBooleanExtra("isMultiple", false);
		}
		if(getIntent().hasExtra("maxSelectNum")){
			this.maxSelectNum = getIntent().getIntExtra("maxSelectNum", this.maxSelectNum);
		}
		if(getIntent().hasExtra("sureButtonName")){
			this.sureButtonName = getIntent().getStringExtra("sureButtonName");
		}
		if(getIntent().hasExtra("cropWidth")){
			this.cropWidth = getIntent().getIntExtra("cropWidth", 100);
		}
		if(getIntent().hasExtra("cropHeight")){
			this.cropHeight = getIntent().getIntExtra("cropHeight", 100);
		}
		// Saved state is read after the intent extras, so on recreation the restored values
		// replace those from the intent.
		if(savedInstanceState != null && savedInstanceState.containsKey("isMultiple")){
			this.isMultiple = savedInstanceState.getBoolean("isMultiple");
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
		initAlbumList();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These keys must match the ones read in onCreate, or the values fall back to the intent
		// or the defaults after recreation.
		outState.putBoolean("isMultiple", this.isMultiple);
		outState.putInt("maxSelectNum", this.maxSelectNum);
		outState.putString("sureButtonName", this.sureButtonName);
		outState.putInt("cropWidth", this.cropWidth);
		outState.putInt("cropHeight", this.cropHeight);
		super.onSaveInstanceState(outState);
	}
	
	

}
