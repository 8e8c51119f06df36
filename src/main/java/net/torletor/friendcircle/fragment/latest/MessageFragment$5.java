package net.torletor.friendcircle.fragment.latest;

/**
 * Runs on the UI thread. It refills the list shared with the view and then redraws it.
 */
class MessageFragment$5
    implements Runnable
{
    final MessageFragment fragment;

    MessageFragment$5(MessageFragment messagefragment)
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
