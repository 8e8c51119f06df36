/*
 * Title bar that inflates its layout into itself and turns clicks on its left, right and menu
 * buttons into calls on a single ItemClickListener. The bar is its own click listener: onClick
 * maps the view id to an ItemType and forwards the view and the type.
 */
package net.torletor.optional.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.torletor.R;

/**
 * 自选标题栏
 */
public class OptionalTitleBar extends LinearLayout implements View.OnClickListener {

	public enum ItemType {
		left, right, combination
	}

	private Button combination_btn;
	private Button left_btn;
	private Button right_btn;
	private TextView title_txt;
	/**
	 * Starts as a no-op, so clicks before setOnItemClick do nothing.
	 */
	private ItemClickListener onItemClick = new ItemClickListener() {

		@Override
		public void onItemClick(View v, ItemType type) {

		}
	};

	private void init() {
		this.setOrientation(LinearLayout.VERTICAL);
		// With attachToRoot set to true the returned view is this bar, now holding the inflated
		// children.
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.view_optional_title_bar, this, true);
		// In the layout editor the lookups and click listeners are skipped, and these fields stay
		// null.
		if (!isInEditMode()) {
			left_btn = (Button) view.findViewById(R.id.left_btn);
			left_btn.setOnClickListener(this);
			right_btn = (Button) view.findViewById(R.id.right_btn);
			right_btn.setOnClickListener(this);
			combination_btn = (Button) view
					.findViewById(R.id.optional_menu_btn);
			combination_btn.setOnClickListener(this);
			title_txt = (TextView) view.findViewById(R.id.optional_title_txt);
		}

	}

	public OptionalTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public OptionalTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public OptionalTitleBar(Context context) {
		super(context);
		init();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			onItemClick.onItemClick(v, ItemType.left);
			break;
		case R.id.right_btn:
			onItemClick.onItemClick(v, ItemType.right);
			break;
		case R.id.optional_menu_btn:
			onItemClick.onItemClick(v, ItemType.combination);
			break;
		// Clicks from any other id are ignored.
		default:
			break;
		}

	}

	/**
	 * Replaces the current listener, since only one is held at a time.
	 */
	public void setOnItemClick(ItemClickListener onItemClick) {
		this.onItemClick = onItemClick;
	}
}
