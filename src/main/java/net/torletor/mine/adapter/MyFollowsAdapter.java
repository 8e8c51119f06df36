/*
 * Shows MyFollowInfoBean users with avatar and nickname by filling in the hooks declared by
 * AbstractBaseAdapter. Those hooks give the row layout, a fresh ImageTextHolder, the lookup of its
 * two views, and the display of each bean. Tapping an avatar opens that user's personal page. The
 * bean is stored as the avatar's tag during display and read back in onClick.
 */
package net.torletor.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.torletor.R;
import net.torletor.base.adapter.AbstractBaseAdapter;
import net.torletor.base.adapter.ViewHolder;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;
import net.torletor.mine.model.MyFollowInfoBean;

/**
 * 我的关注adapter
 *
 */
public class MyFollowsAdapter extends AbstractBaseAdapter<MyFollowInfoBean> implements View.OnClickListener{

    public MyFollowsAdapter (Context context) {
        super(context);
    }

    @Override
    protected void displayItemView(ViewHolder viewHolder, MyFollowInfoBean bean) {
        // A null bean leaves the row exactly as it was.
        if(bean != null){
        	ImageTextHolder contactsHolder = (ImageTextHolder) viewHolder;
        	// A missing face URL shows the large default icon instead.
        	if(bean.face != null)
        		ImageLoader.getInstance().displayImage(bean.face, contactsHolder.avatar);
        	else 
        		contactsHolder.avatar.setImageResource(R.drawable.person_default_big);

            // A null nickname is set to an empty string, so a recycled row does not keep the
            // previous name.
            if(bean.nickname != null)
                contactsHolder.nameText.setText(bean.nickname);
            else
                contactsHolder.nameText.setText("");

            // This adapter is the one listener shared by all avatars. The tag set on each display
            // tells it which user's avatar was tapped.
            contactsHolder.avatar.setOnClickListener(this);
            contactsHolder.avatar.setTag(bean);
        }
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_mine_my_follows;
    }

    @Override
    protected ViewHolder getViewHodler() {
        // 返回ImageTextHolder类的实例对象，为了初始化控件对象
        return new ImageTextHolder();
    }

    @Override
    protected void initViewHolder(ViewHolder vHolder, View convertView) {
        ImageTextHolder contactsHolder = (ImageTextHolder) vHolder;
        contactsHolder.avatar = (ImageView) convertView.findViewById(R.id.my_follow_image);
        contactsHolder.nameText = (TextView) convertView.findViewById(R.id.my_follow_name);
    }

    @Override
    public void onClick(View v) {
        // This assumes the clicked view carries a MyFollowInfoBean tag, which only avatars set in
        // displayItemView have. context is not declared in this class, so it comes from
        // AbstractBaseAdapter.
        MyFollowInfoBean tag = (MyFollowInfoBean) v.getTag();
        PersonalPageActivity.startMe(context, tag.user_id);
    }
}
