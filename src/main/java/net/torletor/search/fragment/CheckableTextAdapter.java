/*
 * Shows string items in a reusable row layout and marks the one row whose text matches a stored
 * keyword. The base adapter's hooks supply the row layout, a CheckableTextHolder whose views
 * initViewHolder looks up once, and displayItemView, which fills that holder for each item.
 */
package net.torletor.search.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.torletor.R;
import net.torletor.base.adapter.AbstractBaseAdapter;
import net.torletor.base.adapter.ViewHolder;

/**
 * 选择页面Key选项
 * 
 * 
 */
class CheckableTextAdapter extends AbstractBaseAdapter
{
    /**
     * Null until setKeyword is called, so no row is marked before then.
     */
    private String keyword;

    public CheckableTextAdapter(Context context)
    {
        super(context);
    }

    public void setKeyword(String s)
    {
        keyword = s;
    }

    @Override
    protected void displayItemView(ViewHolder holder, Object data)
    {
        CheckableTextHolder glHolder = (CheckableTextHolder)holder;
        String text = (String)data;

        glHolder.text.setText(text);

        // The match ignores case, so keyword "Asia" marks an item "asia"; a null item or a null
        // keyword never matches.
        if ((text != null) && text.equalsIgnoreCase(keyword))
        {
            glHolder.checkView.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE keeps the mark's space so text stays aligned, and setting both branches
            // clears a mark left on a reused row.
            glHolder.checkView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getItemLayout()
    {
        return R.layout.search_choose_item;
    }

    @Override
    protected ViewHolder getViewHodler()
    {
        return new CheckableTextHolder(this);
    }

    @Override
    protected void initViewHolder(ViewHolder holder, View convertView)
    {
        CheckableTextHolder glHolder = (CheckableTextHolder)holder;

        glHolder.text = (TextView)convertView.findViewById(R.id.text);
        glHolder.checkView = (View)convertView.findViewById(R.id.checkView);
    }

}
