/*
 * Feeds a ListView with Content entries, and each row shows either an image loaded from a URL or
 * emoji-converted text, never both. Rows are recycled through a CircleContentViewHolder kept in
 * the row view's tag. One set of image options is built in the constructor and reused for every
 * image load.
 */
package net.torletor.mine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.torletor.R;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.utils.SmileUtils;
import net.torletor.mine.model.Content;

public class CircleContentAdapter extends BaseAdapter {
	//头像的设置项
	private DisplayImageOptions portraitoptions = null;
	//上下文
	private Context context;

	//ListView中要显示的列表
	private List<Content> list;
	//系统提供的用于将XML文件构建为View组件的类
	private LayoutInflater inflater;

	public CircleContentAdapter(Context context, List<Content> list) {
		super();
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(this.context);

		//创建独立的 Options实例，用于显示图像
		portraitoptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.person_default_icon) // 设置图片在下载期间显示的图片
				.showImageOnFail(R.drawable.person_default_icon) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView asks for no rows.
		if (list != null) {
			return list.size();
		} else {
			return 0;
		}
	}

	@Override
	public Content getItem(int pos) {
		return list.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CircleContentViewHolder holder;

		// A new row is inflated and its two child views are looked up only once. Recycled rows
		// reuse the holder stored in their tag.
		if (convertView == null) {
			holder = new CircleContentViewHolder(this);
			convertView = inflater.inflate(R.layout.message_textview_item, parent, false); // 因为返回的view对象将显示在ListView中, 所以这里不可放入viewGroup

			holder.text = (TextView) convertView.findViewById(R.id.message_textview_item_detail); // 获取评论文字
			holder.image = (ImageView) convertView.findViewById(R.id.message_textview_item_image); // 获取评论图片

			convertView.setTag(holder);
		} else {
			holder = (CircleContentViewHolder) convertView.getTag();
		}
		Content content = list.get(position);
		// 图片类消息显示图片，否则显示文字
		if (content.isImg()) {
			// Visibility is set for both views on every call, because a recycled row may last have
			// shown the other kind of content.
			holder.image.setVisibility(View.VISIBLE);
			String imgUrl = content.getDetails();
			ImageLoader.getInstance().displayImage(imgUrl, holder.image, portraitoptions);

			holder.text.setVisibility(View.GONE);

			LogUtils.error("image position:" + position);
		}else {
			holder.text.setVisibility(View.VISIBLE);
			holder.text.setText(SmileUtils.getSmiledText(context, content.getDetails()));
			holder.image.setVisibility(View.GONE);

			LogUtils.error("textView position:" + position);
		}
		return convertView;
	}

}
