/*
 * Runs on the UI thread after getMsgInfo. It reloads the sorted conversations into the list object
 * the view already holds, then tells the view to redraw.
 */
package net.torletor.friendcircle.fragment.latest;

class RefreshConversationList
    implements Runnable
{
    final MessageFragment fragment;

    RefreshConversationList(MessageFragment messagefragment)
    {
        fragment = messagefragment;
    }

    @Override
    public void run()
    {
        fragment.conversationList.clear();
        fragment.conversationList.addAll(fragment.loadConversationList());
        fragment.conversationListView.notifyDataSetChanged();
    }
}
