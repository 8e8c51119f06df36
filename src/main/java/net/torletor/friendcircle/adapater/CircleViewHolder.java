/*
 * Binds one friend-circle post to its list row. The constructor looks up each child view once
 * through ViewFinder, and bind fills them from a FriendCircleContentInfoData. Clicks on the row,
 * the avatar and a single image go to the owning FCircleAdapter as a View.OnClickListener, and
 * grid item clicks go to it as an item click listener. Each clickable view carries the post or its
 * image list as a tag. Images load through the shared Universal Image Loader instance.
 */
package net.torletor.friendcircle.adapater;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.common.view.ViewFinder;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.torletor.R;
import net.torletor.base.utils.EmptyChecker;
import net.torletor.base.utils.SmileUtils;
import net.torletor.friendcircle.domain.FriendCircleContentInfoData;
import net.torletor.mine.adapter.FriendCircleGridAdapter;

/**
 * 内涵圈列表项对应的ViewHolder
 */
final class CircleViewHolder {

    /**
     * 所属的Adapter
     */
    final FCircleAdapter adapter;

    /**
     * 包含的图片列表
     */
    private GridView gridView;

    /**
     * Shown instead of gridView when the post has exactly one image.
     */
    private ImageView gridImage;

    /**
     * 用户头像
     */
    private ImageView avatar;

    /**
     * 用户昵称
     */
    private TextView nameText;

    /**
     * 内涵圈内容
     */
    private TextView contentText;

    /**
     * 发布时间
     */
    private TextView timeText;

    /**
     * 评论数
     */
    private TextView commentText;

    /**
     * 查看数
     */
    private TextView hitText;

    /**
     * 赞数
     */
    private TextView goodText;

    /**
     * 整个列表区块
     */
    private RelativeLayout layout;

    /**
     * 构造方法
     *
     * @param adapter
     * @param view
     */
    public CircleViewHolder(FCircleAdapter adapter, View view) {
        this.adapter = adapter;

        // Each cast assumes the inflated row has a view of that type under the given id.
        layout = (RelativeLayout) ViewFinder.findView(view, R.id.layout_fcircle_item);
        avatar = (ImageView) ViewFinder.findView(view, R.id.iv_fcircle_avatar);
        nameText = (TextView) ViewFinder.findView(view, R.id.tv_name);
        contentText = (TextView) ViewFinder.findView(view, R.id.tv_fcircle_content);
        timeText = (TextView) ViewFinder.findView(view, R.id.tv_fcircle_time);
        commentText = (TextView) ViewFinder.findView(view, R.id.tv_fcircle_comment);
        hitText = (TextView) ViewFinder.findView(view, R.id.tv_fcircle_hit);
        goodText = (TextView) ViewFinder.findView(view, R.id.tv_fcircle_good);
        gridView = (GridView) ViewFinder.findView(view, R.id.gv_fcircle);
        gridImage = (ImageView) ViewFinder.findView(view, R.id.iv_fcircle);
    }

    /**
     * 将数据绑定到界面上
     *
     * @param data
     */
    public void bind(FriendCircleContentInfoData data) {
        //内涵圈整块区域
        //绑定点击动作，传入 FriendCircleContentInfoData 作为参数
        layout.setOnClickListener(adapter);
        // A keyed tag keeps the post apart from any plain tag on the same view. Anything reading
        // it must use the same id as the key.
        layout.setTag(R.id.layout_fcircle_item, data);
        //头像
        ImageLoader.getInstance().displayImage(data.getFace(), avatar);
        // The avatar carries the same post under its own id key.
        avatar.setTag(R.id.iv_fcircle_avatar, data);
        avatar.setOnClickListener(adapter);
        //用户昵称
        String nickname = data.getNickname();
        // A nickname the checker reports as blank is shown as an empty string.
        if (EmptyChecker.isAnyBlank(nickname)) {
            nickname = "";
        }
        nameText.setText(nickname);
        //内涵圈内容
        if (EmptyChecker.isAnyBlank(data.getFull_text())) {
            // Empty text removes the view from the layout. The VISIBLE branch below restores it
            // when a reused row gets a post that has text.
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            // The text is first parsed as HTML, then the spanned result is passed with the
            // adapter's context through SmileUtils.getSmiledText.
            contentText.setText(SmileUtils.getSmiledText(adapter.context, Html.fromHtml(data.getFull_text())));

        }
        //内涵圈图片
        //根据发送的图像数，显示不同的组建
        if (data.getImg_num() == 0) {//没有图片
            // The image count picks the widget. 0 hides both views, and 1 shows only gridImage.
            // Anything else, including a negative count, shows the grid.
            gridImage.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        } else if (data.getImg_num() == 1) {//只有一张图片
            gridView.setVisibility(View.GONE);
            gridImage.setVisibility(View.VISIBLE);
            // This branch relies on the image list holding at least one URL whenever img_num is 1.
            String url = (String) data.getImg_list().get(0);
            ImageLoader.getInstance().displayImage(url, gridImage);
            gridImage.setTag(R.id.iv_fcircle, data);
            gridImage.setOnClickListener(adapter);
        } else {//两张或者以上图片
            gridImage.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 设置点击时候的选择器颜色为透明
            // A new FriendCircleGridAdapter over the post's image list is built on every bind.
            gridView.setAdapter(new FriendCircleGridAdapter(data.getImg_list(), adapter.context));
            // The grid's plain tag holds the image list itself, not the post, unlike the keyed
            // tags on the other clickable views.
            gridView.setTag(data.getImg_list());
            gridView.setOnItemClickListener(adapter);
        }
        //发布时间
        timeText.setText(data.getCreate_time());
        //评论数
        commentText.setText("" + data.getComment());
        //查看数
        hitText.setText("" + data.getHit());
        //赞数
        goodText.setText("" + data.getGood());

    }

}
