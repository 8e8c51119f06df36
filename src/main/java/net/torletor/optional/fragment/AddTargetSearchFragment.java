package net.torletor.optional.fragment;

/**
 * The targets matching the text typed on the add-stock screen.
 */
public class AddTargetSearchFragment extends AddTargetListFragment {

	/** Shows the targets matching input, now if the list is on screen, else once it is. */
	public void search(String input) {
		user_input = input;
		if (getView() != null) {
			loadData(1, false);
		}
	}
}
