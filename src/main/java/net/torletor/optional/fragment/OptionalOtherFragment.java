package net.torletor.optional.fragment;

import android.support.v4.app.Fragment;

/**
 * <p/>
 * 自选股其它数据的fragment
 */
public class OptionalOtherFragment extends Fragment {
}
