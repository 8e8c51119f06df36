package net.torletor.news.activity;

import com.lidroid.xutils.http.RequestParams;

import net.torletor.TorletorApplication;
import net.torletor.base.activity.AbstractPublishActivity;
import net.torletor.news.http.NewsHttpTool;

/**
 * Publishes a comment on the article of the extra "newsId"; with the extra "reUserId" it replies
 * to that commenter.
 */
public class NewsCommentPublishActivity extends AbstractPublishActivity {

    @Override
    public void publish(String content) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", TorletorApplication.getInstance().getCurrentUserId());
        params.addBodyParameter("article_id", getIntent().getStringExtra("newsId"));
        params.addBodyParameter("re_user_id", getIntent().getStringExtra("reUserId"));
        params.addBodyParameter("comment", content);
        request(params, NewsHttpTool.POST_NEWS_COMMENT);
    }
}
