/*
 * Calls NewsHttpController.fetchNewsList for page 1 of a stock's news and records what the
 * callback hears: a stock with news gives its article ids in order, and a stock with none gives
 * onEmpty.
 */
package net.torletor.news.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.model.CountryNewsInfo;
import net.torletor.base.model.ResultBean;
import net.torletor.news.NewsTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsHttpControllerTest extends NewsTestSupport {

	/** What the callback was told: the articles' ids, or "empty". */
	static List<String> fetch(String stockId) {
		List<String> told = new ArrayList<String>();
		// A one-element array lets the anonymous callback set the flag, as captured locals must be
		// effectively final.
		boolean[] finished = new boolean[1];
		NewsHttpController.fetchNewsList(1, stockId, ALICE, new BeanResultCallback<ResultBean<List<CountryNewsInfo>>>() {
			@Override
			public void handleResult(ResultBean<List<CountryNewsInfo>> result) {
				for (CountryNewsInfo news : result.data) {
					told.add(news.article_id);
				}
			}

			@Override
			public void onEmpty() {
				told.add("empty");
			}

			@Override
			public void onFinish() {
				finished[0] = true;
			}
		});
		// told is returned only after onFinish has run, so the ids or "empty" added by the earlier
		// calls are in it.
		waitFor(() -> finished[0]);
		return told;
	}

	@Test
	public void aStocksNewsAreFetchedAndNoneIsEmpty() {
		assertEquals(List.of("101", "104"), fetch("600101"));
		// Stock 699999 has no news, so only onEmpty is heard.
		assertEquals(List.of("empty"), fetch("699999"));
	}
}
