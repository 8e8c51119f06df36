/*
 * Lists users by avatar and a name line built from nickname and user id. The backing list may be
 * null, in which case the adapter reports no items, and setList swaps in another list by
 * reference. getView reuses rows through a UserHolder stored as each row's tag and loads avatars
 * through the shared Universal Image Loader instance.
 */
package net.torletor.friendcircle.adapater;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.torletor.R;
import net.torletor.friendcircle.domain.UserMinInfo;

/**
 * 用户列表适配器
 */

public class UserListAdapter extends BaseAdapter {

    /**
     * Activity对象
     */
    private Activity context = null;
    /**
     * 用户数据集合
     */
    private List<UserMinInfo> list =null;
    /**
     * 构造方法
     * @param context
     * @param list 用户数据集合
     */
    public UserListAdapter(Activity context,List<UserMinInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return list != null ? list.size():0;
    }

    @Override
    public UserMinInfo getItem(int position) {
        return list != null ? list.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they shift whenever the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserHolder holder = null;
        if (convertView == null) {
            holder = new UserHolder();
            // With a null root, the layout_ parameters on the row's root element are not applied,
            // and the list view uses its defaults.
            convertView = LayoutInflater.from(context).inflate(R.layout.row_user_list, null);

            holder.nameText = (TextView) convertView.findViewById(R.id.text_name);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            convertView.setTag(holder);
        } else {
            holder = (UserHolder) convertView.getTag();
        }

        UserMinInfo data = getItem(position);
        // A null face URL skips loading and clears the avatar of a reused row.
        if(data.getFace() != null){
            ImageLoader.getInstance().displayImage(data.getFace(),holder.avatar);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
            holder.avatar.setImageDrawable(null);
        }
        // Example: nickname "Amy" with user id 42 shows as "Amy(ID:42)". A null nickname appears
        // as the text "null".
        holder.nameText.setText(data.getNickname()+"(ID:"+data.getUser_id()+")");

        return convertView;
    }

    /**
     *
     * 更新数据对象
     * @param list
     */
    public void setList(List<UserMinInfo> list){
        // Only the reference is replaced. The list view refreshes after notifyDataSetChanged is
        // called.
        this.list = list;
    }
}
