/*
 * Activity whose refresh and title bar hooks are empty; it sets no layout and handles nothing.
 */
package net.torletor.optional.activity;

import net.torletor.base.activity.news.AbstractActivity;

public class FinanceActivity extends AbstractActivity{

    @Override
    protected void refreshPage() {
        
    }

    @Override
    protected void initTitleBar() {
        
    }
}
