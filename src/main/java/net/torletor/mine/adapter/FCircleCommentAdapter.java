/*
 * Lists FCircleCommentBean items in a ListView. Clicking a view with id nameText opens that user's
 * personal page. Binding each row is left to FCircleCommentViewHolder.bind, and the holder is
 * given this adapter. onClick reads the bean from the clicked view's tag under the R.id.nameText
 * key.
 */
package net.torletor.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.torletor.R;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;
import net.torletor.friendcircle.domain.FCircleCommentBean;

public class FCircleCommentAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<FCircleCommentBean> datas;
    View.OnClickListener onClickListener;

    public FCircleCommentAdapter(Context context, List<FCircleCommentBean> datas, View.OnClickListener onClickListener) {
        this.context = context;
        this.datas = datas;
        this.onClickListener = onClickListener;
    }
    @Override
    public int getCount() {
        // A null list gives zero rows.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public FCircleCommentBean getItem(int position) {
        return datas != null ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FCircleCommentViewHolder holder;
        // A new row gets a holder built around the inflated view and this adapter. Recycled rows
        // take their holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fcircle_comment, null);
            holder = new FCircleCommentViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (FCircleCommentViewHolder) convertView.getTag();
        }
        // bind runs on every call. Any state a row shows must therefore be set there, or a
        // recycled row would keep its previous content.
        holder.bind(getItem(position), position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only the nameText id is handled, and clicks on other ids do nothing. The view must carry
        // the bean under the R.id.nameText key, because a null tag makes getUser_id throw.
        switch (v.getId()){
            case R.id.nameText:
                FCircleCommentBean bean = (FCircleCommentBean) v.getTag(R.id.nameText);
                PersonalPageActivity.startMe(context, bean.getUser_id());
                break;
        }
    }
}
