/*
 * Builds a pull-to-refresh list and binds an OptionalTicketAdapter to the ListView inside it. The
 * fragment registers itself as the refresh listener. onCreateView inflates the layout and calls
 * initView, which wires the list and then calls loadData.
 */
package net.torletor.optional.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.OnRefreshListener;

import net.torletor.R;
import net.torletor.optional.adapter.OptionalTicketAdapter;

/**
 * <p/>
 * 认购证fragment
 */
public class OptionalTicketFragment extends Fragment implements OnRefreshListener {
    private OptionalTicketAdapter adapter;
    private PullToRefreshListView pullToRefreshListView;

    private void initView(View view) {
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.stockIndexListLayout);
        adapter = new OptionalTicketAdapter(getActivity());
        // This fragment is its own refresh listener through OnRefreshListener. Pulling to refresh
        // calls onRefresh, which does nothing.
        pullToRefreshListView.setOnRefreshListener(this);
        // getRefreshableView returns the wrapped ListView, and the adapter is set on it rather
        // than on the pull-to-refresh wrapper.
        pullToRefreshListView.getRefreshableView().setAdapter(adapter);
        loadData();
    }

    private void loadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_optional_index_layout, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
    }
}
