/*
 * Holds the row views of one SearchCombInfo result; SearchCombAdapter finds them in item_comb and
 * sets the name, fan count and score.
 */
package net.torletor.search.adapter;

import android.view.View;
import android.widget.TextView;

import net.torletor.base.adapter.ViewHolder;

 public class CombViewHolder implements ViewHolder {
	/**
	 * 组合名称
	 */
	TextView groupName;
	/**
	 * 粉丝数
	 */
	TextView fansCount;
	
    /**
     * 评分
     */
    TextView scoreText;
    /**
     * 附加文字
     */
    TextView extraText;
    /**
     * 单元格
     */
    View container;
	

}
