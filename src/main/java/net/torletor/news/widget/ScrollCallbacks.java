package net.torletor.news.widget;

/**
 * What an ObservableScrollView reports: its new vertical offset, and when a touch starts and ends.
 */
public interface ScrollCallbacks {
    void onScrolled(int scrollY);

    void onTouchDown();

    void onTouchUp();
}
