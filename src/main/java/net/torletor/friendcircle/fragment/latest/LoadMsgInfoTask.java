/*
 * Thread body started by refresh(), which keeps getMsgInfo and its blocking lookup off the UI
 * thread.
 */
package net.torletor.friendcircle.fragment.latest;

class LoadMsgInfoTask
    implements Runnable
{
    final MessageFragment fragment;

    LoadMsgInfoTask(MessageFragment messagefragment)
    {
        fragment = messagefragment;
    }

    @Override
    public void run()
    {
        fragment.getMsgInfo();
    }
}
