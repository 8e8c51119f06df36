/*
 * Tests the coin account screens: giving coins to a friend, with the balance and whole-number
 * checks, and asking a friend for coins as a chat message. openAccount prepares a fresh user with
 * a balance and Bob as chat contact and opens the account screen from the me tab. pickBob goes
 * from the friend list to the form through the search box, and send types text and taps confirm
 * after clearing old toasts.
 */
package net.torletor.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.TextMessageBody;

import net.torletor.R;
import net.torletor.TorletorApplication;
import net.torletor.base.activity.main.MainActivity;
import net.torletor.mine.activity.account.SelectFriendContact_;
import net.torletor.mine.activity.account.TorletorCurrencyAccountActivity_;
import net.torletor.mine.activity.account.TorletorCurrencyAccountUpdateActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoinsTest extends MineTestSupport {

	/** A user with coins and Bob as chat contact, on the coin account screen. */
	static TorletorCurrencyAccountActivity_ openAccount(String nickname, int coins) throws Exception {
		String me = newUser(nickname, coins);
		befriend(me, BOB);
		signIn(me, nickname);
		logIn(me);
		MainActivity main = startMain();
		clickMenu(openMeTab(main), R.string.mine_menu_account);
		return follow(main);
	}

	/** Picks Bob from the friends, found by a search. */
	static TorletorCurrencyAccountUpdateActivity_ pickBob(SelectFriendContact_ friends) throws Exception {
		ListView list = (ListView) friends.findViewById(R.id.contact_listview);
		// The list fills asynchronously; it must settle at exactly one friend before searching.
		waitFor(() -> count(list) == 1);
		EditText search = (EditText) friends.findViewById(R.id.mine_fcoin_contact_search_edit);
		// A search with no match empties the list and "bo" brings Bob back, so the row clicked is
		// the filtered one.
		search.setText("zz");
		assertEquals(0, count(list));
		search.setText("bo");
		assertEquals(1, count(list));
		clickRow(list, 0);
		return follow(friends);
	}

	static void send(TorletorCurrencyAccountUpdateActivity_ form, String text) {
		((EditText) form.findViewById(R.id.content_view)).setText(text);
		ShadowToast.reset();
		form.findViewById(R.id.certain_to_update_btn).performClick();
	}

	@Test
	public void coinsAreGivenToAFriendButNotMoreThanTheBalance() throws Exception {
		TorletorCurrencyAccountActivity_ account = openAccount("Kate", 50);
		// The balance is shown with two decimals: 50 coins read as 50.00.
		assertEquals("50.00", ((TextView) account.findViewById(R.id.remain_currency)).getText().toString());
		// Bob's backend balance before the gift, to check the exact increase at the end.
		int bobs = backendUser(BOB).f_coin;
		account.findViewById(R.id.donate_currency).performClick();
		SelectFriendContact_ friends = follow(account);
		TorletorCurrencyAccountUpdateActivity_ give = pickBob(friends);

		// 500 exceeds the balance of 50 and "ten" is no number; both are refused with a toast and
		// the form stays open.
		send(give, "500");
		waitFor(() -> tip() != null);
		assertEquals("You have only 50 coins", tip());
		send(give, "ten");
		waitFor(() -> tip() != null);
		assertEquals("The number of coins must be a whole number", tip());
		assertFalse(give.isFinishing());

		send(give, "20");
		waitFor(give::isFinishing);
		// A successful gift closes both the form and the friend list.
		assertTrue(friends.isFinishing());
		// 50 minus 20 leaves 30 in the local user info, and Bob's backend balance rises by 20.
		assertEquals("30", TorletorApplication.getInstance().getUserInfo().getF_coin());
		assertEquals(bobs + 20, backendUser(BOB).f_coin);
	}

	@Test
	public void askingForCoinsSendsAChatMessage() throws Exception {
		TorletorCurrencyAccountActivity_ account = openAccount("Liam", 0);
		account.findViewById(R.id.demand_currency).performClick();
		TorletorCurrencyAccountUpdateActivity_ ask = pickBob(follow(account));
		// For an ask the text is the message itself, and it ends up as the last message in the
		// chat with Bob.
		send(ask, "For the lunch");
		waitFor(ask::isFinishing);
		assertEquals("For the lunch", ((TextMessageBody) conversation(BOB).getLastMessage().getBody()).getMessage());
	}
}
