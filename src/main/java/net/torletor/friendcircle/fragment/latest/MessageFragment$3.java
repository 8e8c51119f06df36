package net.torletor.friendcircle.fragment.latest;

/**
 * Background body of refresh. It keeps getMsgInfo's HTTP calls off the UI thread.
 */
class MessageFragment$3
    implements Runnable
{
    final MessageFragment fragment;

    MessageFragment$3(MessageFragment messagefragment)
    {
        fragment = messagefragment;
    }

    @Override
    public void run()
    {
        fragment.getMsgInfo();
    }
}
