/*
 * Extends SelectFriendContact with the wiring it needs: onCreate reads the optional "type" extra
 * and then loads the contact-selection layout. Each setContentView overload reports the new
 * content to onViewChangedNotifier_, whose listener is this activity. onViewChanged then looks up
 * the view fields, hooks the back button and the search field, and ends with
 * initAllViewAndLoadData. setIntent re-reads the extra whenever the activity is handed a new
 * intent.
 */
package net.torletor.mine.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import net.torletor.R;
import net.torletor.base.widget.CommonHeaderView;
import net.torletor.friendcircle.widget.SideBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectFriendContact_
    extends SelectFriendContact
    implements HasViews, OnViewChangedListener
{

    /**
     * Key under which a caller passes the int selection type; injectExtras_ reads the same key.
     */
    public final static String TYPE_EXTRA = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static SelectFriendContactIntentBuilder intent(Context context) {
        return new SelectFriendContactIntentBuilder(context);
    }

    /**
     * Registers this activity on the notifier that onCreate made current, so later content changes
     * reach onViewChanged. The extras are read here, before super.onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // A null bundle or a bundle without the key leaves type unchanged, which on first creation
        // means the field's default.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getInt(TYPE_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is current only around init_ and super.onCreate, so listeners
        // registered in between attach to it. The previous notifier is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View fields stay null until this call, because the override below is what triggers
        // onViewChanged.
        setContentView(R.layout.activity_mine_fcoin_select_contact);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after inflation, so the lookups in onViewChanged find the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps type in step with the newest intent; an intent without the key keeps the old
        // value.
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout has no such id, and nothing here checks for that.
        headerView = ((CommonHeaderView) hasViews.findViewById(R.id.header_view));
        contactListView = ((ListView) hasViews.findViewById(R.id.contact_listview));
        contactDialogTip = ((TextView) hasViews.findViewById(R.id.contact_side_dialog));
        contactSideBar = ((SideBar) hasViews.findViewById(R.id.contact_side_bar));
        {
            // The back handler is set only when the layout contains base_back_btn.
            View view = hasViews.findViewById(R.id.base_back_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SelectFriendContact_.this.goBack();
                    }

                }
                );
            }
        }
        {
            // After every edit, the field itself rather than the Editable is passed to
            // searchTextChanged.
            final TextView view = ((TextView) hasViews.findViewById(R.id.mine_fcoin_contact_search_edit));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        SelectFriendContact_.this.searchTextChanged(view);
                    }

                }
                );
            }
        }
        // Runs last, after all fields and listeners are set, and again on every later
        // setContentView call.
        initAllViewAndLoadData();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
