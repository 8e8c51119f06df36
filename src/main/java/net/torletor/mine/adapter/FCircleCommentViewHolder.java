package net.torletor.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.torletor.R;
import net.torletor.base.utils.SmileUtils;
import net.torletor.friendcircle.domain.FCircleCommentBean;

/**
 * The views of one comment row. The name opens the writer's page through the adapter; the reply
 * button goes to the adapter's listener. Both carry the comment under their own id as tag.
 */
class FCircleCommentViewHolder {
	final FCircleCommentAdapter adapter;

	ImageView avatar;
	TextView nameText;
	TextView timeText;
	TextView contentText;
	View replyView;

	FCircleCommentViewHolder(FCircleCommentAdapter adapter, View view) {
		this.adapter = adapter;
		avatar = (ImageView) view.findViewById(R.id.avatar);
		nameText = (TextView) view.findViewById(R.id.nameText);
		timeText = (TextView) view.findViewById(R.id.timeText);
		contentText = (TextView) view.findViewById(R.id.contentText);
		replyView = view.findViewById(R.id.item_comment_tv_reply);
	}

	void bind(FCircleCommentBean bean, int position) {
		if (TextUtils.isEmpty(bean.getFace())) {
			avatar.setImageResource(R.drawable.person_default_icon);
		} else {
			ImageLoader.getInstance().displayImage(bean.getFace(), avatar);
		}
		nameText.setText(bean.getNickname());
		nameText.setTag(R.id.nameText, bean);
		nameText.setOnClickListener(adapter);
		timeText.setText(bean.getCreate_time());
		contentText.setText(SmileUtils.getSmiledText(contentText.getContext(), bean.getContent()));
		replyView.setTag(R.id.item_comment_tv_reply, bean);
		replyView.setOnClickListener(adapter.onClickListener);
	}
}
