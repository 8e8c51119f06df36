/*
 * Backs a sectioned contact list. Rows are read through ArrayAdapter from the same list object
 * passed in, which this class also keeps as userList and hands to ContactFilter. copyUserList is a
 * snapshot of the full list, refreshed on each notifyDataSetChanged unless notiyfyByFilter is set.
 * Section numbers are the character codes of initial letters, so getSectionForPosition and
 * getPositionForSection work as a pair.
 */
package net.torletor.friendcircle.adapater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.friendcircle.domain.EaseUser;

/**
 * Rows of a contact list sorted by initial letter: the letter heads the first row of its section,
 * then the face and name.
 */
public class EaseContactAdapter extends ArrayAdapter<EaseUser> implements SectionIndexer {
	List<EaseUser> userList;
	List<EaseUser> copyUserList = new ArrayList<EaseUser>();
	boolean notiyfyByFilter;
	private final int resource;
	private ContactFilter filter;

	public EaseContactAdapter(Context context, int resource, List<EaseUser> objects) {
		super(context, resource, objects);
		this.resource = resource;
		userList = objects;
		copyUserList.addAll(objects);
	}

	/** Shows the contacts again after the list changed. */
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// While notiyfyByFilter is true the snapshot keeps its earlier contents instead of being
		// recopied from userList.
		if (!notiyfyByFilter) {
			copyUserList.clear();
			copyUserList.addAll(userList);
		}
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new ContactFilter(this, userList);
		}
		return filter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}
		EaseUser user = getItem(position);
		TextView header = (TextView) convertView.findViewById(R.id.header);
		String letter = user.getInitialLetter();
		// Position 0 always takes the header branch; later rows show the header only when their
		// letter differs from the row above. Example: letters A, A, B give a header A on row 0,
		// none on row 1 and B on row 2. A null letter after row 0 hides the header.
		if (position == 0 || letter != null && !letter.equals(getItem(position - 1).getInitialLetter())) {
			header.setText(letter);
			header.setVisibility(TextUtils.isEmpty(letter) ? View.GONE : View.VISIBLE);
		} else {
			header.setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(user.toString());
		ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
		if (TextUtils.isEmpty(user.getAvatar())) {
			avatar.setImageResource(R.drawable.defualt_portrait);
		} else {
			ImageLoader.getInstance().displayImage(user.getAvatar(), avatar);
		}
		return convertView;
	}

	/** The first position whose initial letter is the section's character, or -1. */
	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String letter = getItem(i).getInitialLetter();
			// The section is compared as a character code. For example, section 66 matches the
			// first contact whose letter starts with B.
			if (!TextUtils.isEmpty(letter) && letter.charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		String letter = getItem(position).getInitialLetter();
		// Returns the first character's code, so "B" gives 66; a null or empty letter gives 0.
		return TextUtils.isEmpty(letter) ? 0 : letter.charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
