/*
 * Shows string items through a typed base adapter and highlights the row whose text equals a
 * stored keyword by recolouring the row's parent view. Every position and type gets the same
 * layout and a new HighlightTextHolder, whose text view initViewHolder looks up once;
 * displayItemView then sets the text and the background for each item.
 */
package net.torletor.search.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.torletor.R;
import net.torletor.base.adapter.AbstractTypeBaseAdapter;
import net.torletor.base.adapter.TypeViewHolder;

/**
 * 选择页面Key选项
 * 
 * 
 */
class HighlightTextAdapter extends AbstractTypeBaseAdapter
{
    private String keyword;

    public HighlightTextAdapter(Context context)
    {
        super(context);
    }

    public void setKeyword(String s)
    {
        keyword = s;
    }

    @Override
    protected void displayItemView(TypeViewHolder holder, Object data, int pos, int type)
    {
        HighlightTextHolder glHolder = (HighlightTextHolder)holder;
        String text = (String)data;

        glHolder.text.setText(text);

        // The colour goes on the text view's parent, the row container; while the text view has no
        // parent, no colour is set.
        ViewGroup parent = (ViewGroup)glHolder.text.getParent();
        // Same case-insensitive match as the checkable list; null text or a null keyword means no
        // highlight.
        if ((text != null) && text.equalsIgnoreCase(keyword))
        {
            if (parent != null)
            {
                // Color.parseColor reads this as #AARRGGBB, so the colour carries an alpha byte.
                parent.setBackgroundColor(Color.parseColor("#f2454753"));
            }
        }
        else
        {
            if (parent != null)
            {
                // Non-matching rows get the other colour, which clears a highlight left on a
                // reused row.
                parent.setBackgroundColor(Color.parseColor("#cc343440"));
            }
        }
    }

    @Override
    protected int getItemLayout(int pos, int type)
    {
        return R.layout.search_highlight_text_item;
    }

    @Override
    protected TypeViewHolder getViewHodler(int pos, int type)
    {
        return new HighlightTextHolder(this);
    }

    @Override
    protected void initViewHolder(TypeViewHolder holder, View convertView, int pos, int type)
    {
        HighlightTextHolder glHolder = (HighlightTextHolder)holder;

        glHolder.text = (TextView)convertView.findViewById(R.id.text);
    }

}
