/*
 * Builds, once at class load, a single big-expression emojicon group from two parallel drawable
 * tables and hands out that same instance on every call.
 */
package net.torletor.friendcircle.domain;

import java.util.Arrays;

import net.torletor.R;

public class EmojiconExampleGroupData {
	private static int[] icons = {
		R.drawable.icon_002,
		R.drawable.icon_004,
		R.drawable.icon_006,
		R.drawable.icon_008,
		R.drawable.icon_010,
		R.drawable.icon_012,
		R.drawable.icon_014,
		R.drawable.icon_016,
		R.drawable.icon_018,
		R.drawable.icon_020,
		R.drawable.icon_022,
		R.drawable.icon_024,
		R.drawable.icon_026,
		R.drawable.icon_028,
		R.drawable.icon_030,
		R.drawable.icon_032
	};
	
	/**
	 * Index i here is the big picture for icons[i]; the loop reads both tables by icons.length, so
	 * this one must be at least as long.
	 */
	private static int[] bigIcons = {
		R.drawable.icon_001,
		R.drawable.icon_003,
		R.drawable.icon_005,
		R.drawable.icon_007,
		R.drawable.icon_009,
		R.drawable.icon_011,
		R.drawable.icon_013,
		R.drawable.icon_015,
		R.drawable.icon_017,
		R.drawable.icon_019,
		R.drawable.icon_021,
		R.drawable.icon_023,
		R.drawable.icon_025,
		R.drawable.icon_027,
		R.drawable.icon_029,
		R.drawable.icon_031
	};
	
	/**
	 * Built during static initialization, after both tables above, and shared by every caller of
	 * getData.
	 */
	private static final EaseEmojiconGroupEntity DATA = createData();
	
	private static EaseEmojiconGroupEntity createData(){
		EaseEmojiconGroupEntity emojiconGroupEntity = new EaseEmojiconGroupEntity();
		EaseEmojicon[] datas = new EaseEmojicon[icons.length];
		for(int i = 0; i < icons.length; i++){
			// Each entry pairs the small and big drawable of the same index.
			datas[i] = new EaseEmojicon(icons[i], null, EaseEmojicon.Type.BIG_EXPRESSION);
			datas[i].setBigIcon(bigIcons[i]);
			// Names and codes are numbered from one: index 0 gets "示例1" and "em1001", index 15
			// gets "示例16" and "em1016".
			datas[i].setName("示例" + (i + 1));
			datas[i].setIdentityCode("em" + (1000 + i + 1));
		}
		
		// Arrays.asList wraps the array as a fixed-size list, so adding or removing entries later
		// throws UnsupportedOperationException.
		emojiconGroupEntity.setEmojiconList(Arrays.asList(datas));
		emojiconGroupEntity.setIcon(R.drawable.u004);
		emojiconGroupEntity.setType(EaseEmojicon.Type.BIG_EXPRESSION);
		return emojiconGroupEntity;
	}

	public static EaseEmojiconGroupEntity getData(){
		return DATA;
	}
}
