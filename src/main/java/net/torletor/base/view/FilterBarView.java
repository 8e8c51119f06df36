/*
 * A filter bar view that inflates filter_bar_layout into itself and shows a text label and an
 * arrow image; the arrow points up when the bar is selected and down when it is not. A click
 * toggles the selected state only after a BooleanChangeListener has been set. Every call to
 * setFilterSelected reports the resulting state to that listener, whether it came from a click or
 * from code.
 */
package net.torletor.base.view;

import net.torletor.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FilterBarView extends LinearLayout implements View.OnClickListener{
    private View icon;
    private TextView content;
    private ImageView array;

    private BooleanChangeListener statusChange;

    public FilterBarView(Context context) {
        super(context);
        init();
    }

    public FilterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot defaults to true here, so the layout's views become children of this bar;
        // every constructor runs this, so the view fields are filled before any setter is used.
        LayoutInflater.from(getContext()).inflate(R.layout.filter_bar_layout, this);
        icon = findViewById(R.id.icon);
        content = (TextView) findViewById(R.id.content);
        array = (ImageView) findViewById(R.id.filter_bar_array);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the bar itself count, and without a listener a click changes nothing.
        if(this == v){
            if(statusChange != null){
                setFilterSelected(!isSelected());
            }
        }
    }

    public void setContent(String text){
        content.setText(text);
    }

    /**
     * The image and selected state are set before notifying, so the listener sees the new value;
     * passing the current state again still notifies.
     */
    public void setFilterSelected(boolean selected){
        if(selected){
            array.setImageResource(R.drawable.xiajiantou_up);
        }else{
            array.setImageResource(R.drawable.ic_arrow_down_normal);
        }
        setSelected(selected);
        if(statusChange != null){
            statusChange.onChecked(isSelected());
        }
    }

    public void setHiddenArray(){
        // GONE also frees the arrow's space in the layout, not just its drawing.
        array.setVisibility(View.GONE);
    }

    public void setStatusChange(BooleanChangeListener statusChange) {
        this.statusChange = statusChange;
    }
}
