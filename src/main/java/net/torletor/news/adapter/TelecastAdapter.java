/*
 * Binds a list of NewsInfo items to list rows, one row per item, with the view-holder pattern: a
 * new row is inflated and its child views cached in a TelecastHolder kept as the row's tag, while
 * a recycled row reuses that holder. Each bind loads the avatar and up to three images through the
 * shared ImageLoader, picks between a single image view and a row of three, and writes title,
 * time, field, nickname and comment text, clearing whatever the previous item left. setList swaps
 * the data and asks the list to redraw.
 */
package net.torletor.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.torletor.base.utils.LogUtils;
import net.torletor.news.model.NewsInfo;
import net.torletor.news.widget.RoundImageView;

public class TelecastAdapter extends BaseAdapter {
	
	/**
	 * Used only to inflate rows; the constructor takes an Activity for it.
	 */
	private Context context=null;
	/**
	 * May be null; getCount then returns 0 and getItem returns null.
	 */
	private List<NewsInfo> list=null;
	
	
	public TelecastAdapter(Activity context, List<NewsInfo> list) {
		super();
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list!=null?list.size():0;
	}

	@Override
	public NewsInfo getItem(int position) {
		// Returns null when no list is set; a position outside the list throws
		// IndexOutOfBoundsException.
		return list!=null?list.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself, so an item's id changes when items before it are
		// added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TelecastHolder telecastHolder;
		
		// A null convertView means no recycled row, so a fresh one is inflated, given a new holder
		// as its tag and searched once for every child; otherwise the tag already holds the holder
		// built for that row.
		if(convertView==null)
		{
			convertView=View.inflate(context, 2130903295, null);
			telecastHolder=new TelecastHolder();
			convertView.setTag(telecastHolder);
			
			telecastHolder.fieldView=(TextView) convertView.findViewById(2131231513);
			telecastHolder.timeView=(TextView) convertView.findViewById(2131231514);
			telecastHolder.nicknameView=(TextView) convertView.findViewById(2131231512);
			telecastHolder.faceView=(RoundImageView) convertView.findViewById(2131231511);
			telecastHolder.titleView=(TextView) convertView.findViewById(2131231505);
			telecastHolder.imagesLayout=(LinearLayout) convertView.findViewById(2131231507);
			telecastHolder.imageView1=(ImageView) convertView.findViewById(2131231508);
			telecastHolder.imageView2=(ImageView) convertView.findViewById(2131231509);
			telecastHolder.imageView3=(ImageView) convertView.findViewById(2131231510);
			telecastHolder.singleImageView=(ImageView) convertView.findViewById(2131231506);
			telecastHolder.commentCheckBox=(CheckBox) convertView.findViewById(2131231515);
					
		}else
		{
			telecastHolder=(TelecastHolder) convertView.getTag();
		}
		final NewsInfo newsInfo=getItem(position);

		LogUtils.error(TelecasterAdapter.class.getSimpleName(), new Gson().toJson(newsInfo));
		if (newsInfo.face != null)
        {
            // Same drawable while loading and on failure, caching in memory and on disk, and
            // RGB_565 decoding, which takes two bytes per pixel instead of four.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(2130837684)
                    .showImageOnFail(2130837684)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            ImageLoader.getInstance().displayImage(
            		newsInfo.face, telecastHolder.faceView, options);
        }else
        {
        	// A recycled row must be reset here, or it would keep the previous item's avatar.
        	telecastHolder.faceView.setImageResource(2130837684);
        }
		// No images, by either the count string or the list, hides both the single view and the
		// row container.
		if(newsInfo.img_num.equals("0")||newsInfo.img_arr.size()==0)
		{
			telecastHolder.imagesLayout.setVisibility(View.GONE);
			telecastHolder.singleImageView.setVisibility(View.GONE);
		}else
		{
			// one image uses the single view, two or three use the row container
			switch (newsInfo.img_arr.size())
			{
				case 1:
					telecastHolder.imagesLayout.setVisibility(View.GONE);
					telecastHolder.singleImageView.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(newsInfo.img_arr.get(0), telecastHolder.singleImageView);
					break;
				case 2:
					telecastHolder.imagesLayout.setVisibility(View.VISIBLE);
					telecastHolder.singleImageView.setVisibility(View.GONE);
					ImageLoader.getInstance().displayImage(newsInfo.img_arr.get(0), telecastHolder.imageView1);
					ImageLoader.getInstance().displayImage(newsInfo.img_arr.get(1), telecastHolder.imageView2);
					// INVISIBLE hides the third slot but keeps its space in the row, unlike GONE.
					telecastHolder.imageView3.setVisibility(View.INVISIBLE);
					break;
				case 3:
					// Made visible again because a recycled row may have hidden it in the
					// two-image case.
					telecastHolder.imageView3.setVisibility(View.VISIBLE);
					telecastHolder.imagesLayout.setVisibility(View.VISIBLE);
					telecastHolder.singleImageView.setVisibility(View.GONE);
					ImageLoader.getInstance().displayImage(newsInfo.img_arr.get(0), telecastHolder.imageView1);
					ImageLoader.getInstance().displayImage(newsInfo.img_arr.get(1), telecastHolder.imageView2);
					ImageLoader.getInstance().displayImage(newsInfo.img_arr.get(2), telecastHolder.imageView3);
					break;
				default:
					break;
			}
		}


		// Every text view is written on each bind, with an empty string for missing values, so a
		// recycled row never shows the previous item's text.
		if(newsInfo.title!=null)
		{
			telecastHolder.titleView.setText(newsInfo.title);
		}else
		{
			telecastHolder.titleView.setText("");
		}
		
		if (TextUtils.isEmpty(newsInfo.create_time)) {
        	telecastHolder.timeView.setText("");
        } else {
        	telecastHolder.timeView.setText(newsInfo.create_time);
		}
		
		// field, nickname and comment are trimmed of surrounding whitespace; title and create_time
		// are shown as given.
		if(newsInfo.field!=null)
		{
			telecastHolder.fieldView.setText(newsInfo.field.trim());
		}else
		{
			telecastHolder.fieldView.setText("");
		}
		if(newsInfo.nickname!=null)
		{
			telecastHolder.nicknameView.setText(newsInfo.nickname.trim());
		}else
		{
			telecastHolder.nicknameView.setText("");
		}
		
		if(newsInfo.comment!=null)
		{
			// The comment text is shown as the check box's label.
			telecastHolder.commentCheckBox.setText(newsInfo.comment.trim());
		}else
		{
			telecastHolder.commentCheckBox.setText("");
		}
		return convertView;
	}
	
	
	/**
	 * Keeps the given list reference rather than a copy, then notifies so visible rows rebind;
	 * later changes to that list show only after another notify.
	 */
	public void setList(List<NewsInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}
}
