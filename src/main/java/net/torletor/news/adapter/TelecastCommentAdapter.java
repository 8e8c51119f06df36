/*
 * Binds NewsInfo items as comment rows, reusing a CommentHolder kept in each row's tag. The
 * constructor decodes a default avatar bitmap once and builds one set of image options shared by
 * every bind. getView then loads the avatar, sets a click handler that opens the commenter's
 * personal page, and fills nickname, time and the comment, which passes through SmileUtils before
 * display.
 */
package net.torletor.news.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.torletor.base.utils.SmileUtils;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;
import net.torletor.news.model.NewsInfo;
import net.torletor.news.widget.RoundImageView;

public class TelecastCommentAdapter extends BaseAdapter {
	public static final int TO_COMMENT_REQUEST_CODE = 40002;
	Context context = null;
	private List<NewsInfo> list=null;
	/**
	 * Decoded once in the constructor and reused for every row whose face is null.
	 */
	private Bitmap defaultPortrait = null;
	/**
	 * Built once and shared by all binds instead of a new builder per row.
	 */
	private DisplayImageOptions portraitoptions = null;
	
	
	
	
	public TelecastCommentAdapter( Context context, List<NewsInfo> list) {
		super();
		this.context = context;
		this.list = list;
		
		defaultPortrait = BitmapFactory.decodeResource(context.getResources(), 2130837684);
		portraitoptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(2130837684)
				.showImageOnFail(2130837684)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	@Override
	public int getCount() {
		return list!=null?list.size():0;
	}

	@Override
	public NewsInfo getItem(int position) {
		return list!=null?list.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		CommentHolder commentHolder;
		
		if(convertView==null)
		{
			commentHolder=new CommentHolder();
			// Inflated with no parent, so layout parameters declared on the row's root are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(2130903296, null);
			commentHolder.faceView=(RoundImageView) convertView.findViewById(2131231516);
			commentHolder.nicknameView=(TextView) convertView.findViewById(2131231517);
			commentHolder.timeView=(TextView) convertView.findViewById(2131231518);
			commentHolder.commentView=(TextView) convertView.findViewById(2131231519);
			convertView.setTag(commentHolder);
			
		}else
		{
			commentHolder=(CommentHolder) convertView.getTag();
		}
		
		final NewsInfo newsInfo=getItem(position);
		
		if (newsInfo.face != null)
        {
            ImageLoader.getInstance().displayImage(
            		newsInfo.face, commentHolder.faceView, portraitoptions);
        }else
        {
        	commentHolder.faceView.setImageBitmap(defaultPortrait);
        }

        // A new listener replaces the old one on every bind and captures this row's final
        // newsInfo, so a recycled avatar opens the user of the item now shown.
        commentHolder.faceView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                PersonalPageActivity.startMe(context, newsInfo.user_id);
            }
        });
        // nickname is set as given, without the trim TelecastAdapter applies.
        commentHolder.nicknameView.setText(newsInfo.nickname);
        
        if (TextUtils.isEmpty(newsInfo.create_time)) {
         	commentHolder.timeView.setText("");
         } else {
         	commentHolder.timeView.setText(newsInfo.create_time);
 		}
		
		 if (newsInfo.comment != null) {
	            // The comment goes through SmileUtils.getSmiledText with the context before
	            // display; a null comment clears the view instead.
	            commentHolder.commentView.setText(SmileUtils.getSmiledText(context,newsInfo.comment));
	        } else {
	        	commentHolder.commentView.setText("");
	        }
		
		
		
		
		return convertView;
	}
	
	
	/**
	 * Stores the reference and notifies the list to rebind, as TelecastAdapter.setList does.
	 */
	public void setList(List<NewsInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}
}
