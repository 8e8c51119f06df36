package net.torletor.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import net.torletor.R;
import net.torletor.base.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends MineTestSupport {

	@Test
	public void showsTheUserItsCountsAndTheMenu() {
		signIn(ALICE);
		View tab = openMeTab(startMain());
		assertEquals("Alice", ((TextView) tab.findViewById(R.id.userNickname)).getText().toString());
		assertEquals("ID: 10001", ((TextView) tab.findViewById(R.id.userIdAndAlisa)).getText().toString());
		int following = server.store().followIds(ALICE).size();
		assertEquals("Following " + following, ((TextView) tab.findViewById(R.id.care)).getText().toString());
		assertEquals("Fans " + server.store().fanIds(ALICE).size(), ((TextView) tab.findViewById(R.id.fensi)).getText().toString());
		assertEquals(8, ((android.widget.ListView) tab.findViewById(R.id.mine_item_list)).getAdapter().getCount());
		assertTrue(visibleTexts(tab).contains(String.valueOf(backendUser(ALICE).f_coin)));
	}
}
