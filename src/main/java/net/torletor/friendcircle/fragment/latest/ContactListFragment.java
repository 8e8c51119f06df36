/*
 * Shows the chat contact list with a header of shortcut rows and keeps it in step with contact,
 * blacklist and profile sync events. initView inflates the header and a loading view. setUpView
 * fills the contacts map, wires row taps, registers the three sync callbacks and hides the loading
 * view, so initView must have run before it. onDestroy unregisters those callbacks, refresh also
 * toggles the unread badge on the application row, and deleteContact hands removal to
 * DeleteContactTask on a worker thread.
 */
package net.torletor.friendcircle.fragment.latest;

import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;

import net.torletor.R;
import net.torletor.friendcircle.contact.InviteMessageRepository;
import net.torletor.friendcircle.domain.EaseUser;
import net.torletor.friendcircle.fragment.base.EaseContactListFragment;
import net.torletor.friendcircle.utils.DemoHelper;
import net.torletor.friendcircle.widget.ContactItemView;

public class ContactListFragment extends EaseContactListFragment {

    static final String TAG = ContactListFragment.class.getSimpleName();
    public final static int TYPE_FRIEND_CIRCLE_NOTES = 11;
    private ContactInfoSyncCallback contactInfoSyncListener;
    private ContactListSyncCallback contactSyncListener;
    private BlackListSyncCallback blackListSyncListener;
    private InviteMessageRepository inviteMessgeDao;
    private ContactItemView applicationItem;
    View loadingView;

    @Override
    protected void initView(){
        super.initView();
        // Inflated with a null parent, so the root's layout params are not applied; the header is
        // attached afterwards through addHeaderView.
        View headerView = LayoutInflater.from(getActivity()).inflate( R.layout.em_contacts_header, null);
        // One listener instance is shared by all five header rows.
        ContactListHeaderClickListener headerClickListener = new ContactListHeaderClickListener(this);
        applicationItem = (ContactItemView) headerView.findViewById(R.id.application_item);
        applicationItem.setOnClickListener(headerClickListener);
        headerView.findViewById(R.id.search).setOnClickListener(headerClickListener);
        headerView.findViewById(R.id.group_item).setOnClickListener(headerClickListener);
        headerView.findViewById(R.id.focus_item).setOnClickListener(headerClickListener);
        headerView.findViewById(R.id.robot_item).setOnClickListener(headerClickListener);
        // Adding the header shifts item positions by one, which is why ContactItemClickListener
        // gets a null item for the header row.
        listView.addHeaderView(headerView);

        // This view stays visible until setUpView hides it.
        loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.em_layout_loading_data, null);
        //add loading view
        contentContainer.addView(loadingView);
    }

    /**
     * Shows a modal progress dialog, then deletes on a plain background thread. The worker
     * dismisses the dialog on the UI thread on both success and failure.
     */
    public void deleteContact(final EaseUser tobeDeleteUser) {
        // Both strings are read here on the UI thread, and the prefix is passed into the task so
        // its failure message can be built without looking up resources from the worker thread.
        String deletingText = getResources().getString(R.string.deleting);
        final String deleteFailedPrefix = getResources().getString(R.string.Delete_failed);
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setMessage(deletingText);
        // Outside touches do not close the dialog; the task's result runnables dismiss it.
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        new Thread(new DeleteContactTask(this, tobeDeleteUser, pd, deleteFailedPrefix)).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each removal is guarded because setUpView may not have run, which leaves the listener
        // fields null.
        if(contactSyncListener!=null){
            DemoHelper.getInstance().removeSyncContactListener(contactSyncListener);
            contactSyncListener = null;
        }
        
        if(blackListSyncListener != null){
            DemoHelper.getInstance().removeSyncBlackListListener(blackListSyncListener);
        }
        
        if(contactInfoSyncListener != null){
            DemoHelper.getInstance().getUserProfileManager().removeListener(contactInfoSyncListener);
        }
        
    }
    
    @Override
    public void refresh() {
        super.refresh();
        // Created on the first refresh, since the repository needs the activity.
        if(inviteMessgeDao == null){
            inviteMessgeDao = new InviteMessageRepository(getActivity());
        }
        // applicationItem comes from initView, so refresh needs initView to have run first.
        if (inviteMessgeDao.getUnreadCount() > 0) {
            applicationItem.showUnreadMsgView();
        } else {
            applicationItem.hideUnreadMsgView();
        }
    }
    
    @Override
    protected void setUpView() {
        titleBar.setRightImageResource(R.drawable.em_add);
        titleBar.setRightLayoutClickListener(new ContactListTitleRightClickListener(this));
        setContactsMap(DemoHelper.getInstance().getContactList());
        super.setUpView();
        // Set after super.setUpView, so it replaces any item listener the base class sets there.
        listView.setOnItemClickListener(new ContactItemClickListener(this));
        contactSyncListener = new ContactListSyncCallback(this);
        // Each callback is built with this fragment and registered with the helper singleton;
        // onDestroy removes it again.
        DemoHelper.getInstance().addSyncContactListener(contactSyncListener);

        blackListSyncListener = new BlackListSyncCallback(this);
        DemoHelper.getInstance().addSyncBlackListListener(blackListSyncListener);
        
        contactInfoSyncListener = new ContactInfoSyncCallback(this);
        DemoHelper.getInstance().getUserProfileManager().addListener(contactInfoSyncListener);
        
        
        // Hidden once the contacts and listeners are in place.
        loadingView.setVisibility(View.GONE);
    }
}
