/*
 * Binds one post to a row: the day and month are cut out of the creation time, the first image is
 * loaded when the post has any, and the full text is rendered with smileys.
 */
package net.torletor.friendcircle.adapater.personal;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.common.view.ViewFinder;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.torletor.R;
import net.torletor.base.utils.SmileUtils;
import net.torletor.friendcircle.domain.FriendCircleContentInfoData;

final class FCircleViewHolder {
	
	final ThirdFCircleAdapter adapter;
	

	private TextView dayText;
	private TextView monthText;
	private ImageView imageView;
	private TextView contentText;
	
	public FCircleViewHolder(ThirdFCircleAdapter adapter,View convertView){
		this.adapter = adapter;
		
		dayText = (TextView) ViewFinder.findView(convertView, R.id.tvDay);
		monthText = (TextView) ViewFinder.findView(convertView, R.id.tvMonth);
		imageView = (ImageView) ViewFinder.findView(convertView, R.id.ivimage);
		contentText = (TextView) ViewFinder.findView(convertView, R.id.tvcontent);
		
		convertView.setTag(this);
	}

	public void bind(FriendCircleContentInfoData bean)
	{
		String create_time = bean.getCreate_time();
		// Takes characters 5–6 as month and 8–9 as day, which fits a year-month-day layout with
		// one-character separators; a shorter string throws StringIndexOutOfBoundsException.
		String month = create_time.substring(5, 7) + "月";
		String day = create_time.substring(8,10);
		dayText.setText(day);
		monthText.setText(month);
		
		// Visibility is set in both branches because a recycled row may still show the previous
		// post's image.
		if(bean.getImg_num() == 0)
		{
			imageView.setVisibility(View.GONE);
		}
		else
		{
			imageView.setVisibility(View.VISIBLE);
			// Only the first image is shown, and the list must hold at least one entry whenever
			// img_num is not zero.
			String url = bean.getImg_list().get(0);
		
			ImageLoader.getInstance().displayImage(url,imageView);
		}
		// The text is parsed as HTML first, then handed to SmileUtils with the adapter's context.
		contentText.setText(SmileUtils.getSmiledText(adapter.context, Html.fromHtml(bean.getFull_text())));
	}
}
