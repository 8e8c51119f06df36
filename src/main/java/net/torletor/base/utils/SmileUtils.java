/*
 * Builds the key-to-drawable-name table once, by reflection over the public ee_N fields, when the
 * class loads; nothing changes it afterwards. getSmiledText then reads the table and lays image
 * spans over the text, looking up each drawable in the app's resources on every call.
 */
package net.torletor.base.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Expression keys and their pictures. Each public field ee_N holds the text key written into a
 * message; getSmiledText shows every known key as the drawable named ee_N.
 */
public class SmileUtils
{
	public static final String ee_1 = "[):]";
	public static final String ee_2 = "[:D]";
	public static final String ee_3 = "[;)]";
	public static final String ee_4 = "[:-o]";
	public static final String ee_5 = "[:p]";
	public static final String ee_6 = "[(H)]";
	public static final String ee_7 = "[:@]";
	public static final String ee_8 = "[:s]";
	public static final String ee_9 = "[:$]";
	public static final String ee_10 = "[:(]";
	public static final String ee_11 = "[:'(]";
	public static final String ee_12 = "[:|]";
	public static final String ee_13 = "[(a)]";
	public static final String ee_14 = "[8o|]";
	public static final String ee_15 = "[8-|]";
	public static final String ee_16 = "[+o(]";
	public static final String ee_17 = "[<o)]";
	public static final String ee_18 = "[|-)]";
	public static final String ee_19 = "[*-)]";
	public static final String ee_20 = "[:-#]";
	public static final String ee_21 = "[:-*]";
	public static final String ee_22 = "[^o)]";
	public static final String ee_23 = "[8-)]";
	public static final String ee_24 = "[(|)]";
	public static final String ee_25 = "[(u)]";
	public static final String ee_26 = "[(S)]";
	public static final String ee_27 = "[(*)]";
	public static final String ee_28 = "[(#)]";
	public static final String ee_29 = "[(R)]";
	public static final String ee_30 = "[({)]";
	public static final String ee_31 = "[(})]";
	public static final String ee_32 = "[(k)]";
	public static final String ee_33 = "[(F)]";
	public static final String ee_34 = "[(W)]";
	public static final String ee_35 = "[(D)]";
	
	/** key -> drawable name, in field order */
	private static final Map<String, String> emoticons = new LinkedHashMap<String, String>();
	
	static
	{
		// The bound 35 must match the highest ee_N field: a larger bound makes getField fail, and
		// fields past the bound are left out of the table.
		for (int i = 1; i <= 35; i++)
		{
			try
			{
				// get(null) reads the value of the static field; that key text maps to the field's
				// name, which is also the drawable name.
				emoticons.put((String) SmileUtils.class.getField("ee_" + i).get(null), "ee_" + i);
			}
			catch (Exception e)
			{
				// A reflection failure becomes an unchecked error, so the class fails to load
				// instead of running with a partial table.
				throw new IllegalStateException(e);
			}
		}
	}
	
	/**
	 * Returns the text with each known key covered by its picture; keys without a drawable stay
	 * as text.
	 */
	public static Spannable getSmiledText(Context context, CharSequence text)
	{
		// Spans are set on a new Spannable built from the text, so the CharSequence passed in is
		// not the one changed.
		Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
		for (Map.Entry<String, String> entry : emoticons.entrySet())
		{
			// The drawable is found by its name at run time; getIdentifier gives 0 when the app
			// has no drawable of that name.
			int resId = context.getResources().getIdentifier(entry.getValue(), "drawable", context.getPackageName());
			if (resId == 0)
			{
				continue;
			}
			// Pattern.quote makes the brackets and symbols of each key match as literal text, not
			// as regex syntax.
			Matcher matcher = Pattern.compile(Pattern.quote(entry.getKey())).matcher(spannable);
			while (matcher.find())
			{
				// A fresh ImageSpan per occurrence, exclusive at both ends, so text typed next to
				// it does not join the span.
				spannable.setSpan(new ImageSpan(context, resId), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}
	
	/**
	 * Matches the whole key exactly, brackets included; a key inside longer text is not found.
	 */
	public static boolean containsKey(String key)
	{
		return emoticons.containsKey(key);
	}
}
