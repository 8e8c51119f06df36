package net.torletor.base.utils;

/**
 * Text helpers for the stock service's answers and URLs.
 */
public class StringUtils
{
	/**
	 * The JSON in a response: a byte order mark, whitespace or other text before the first "{" or
	 * "[" is dropped, as is whitespace after it. Null stays null.
	 */
	public static String cleanResponse(String response)
	{
		if (response == null)
		{
			return null;
		}
		int object = response.indexOf('{');
		int array = response.indexOf('[');
		int start = object < 0 ? array : array < 0 ? object : Math.min(object, array);
		return (start > 0 ? response.substring(start) : response).trim();
	}
	
	/** The text with its first letter in upper case: "day" gives "Day". */
	public static String capitalize(String text)
	{
		if (text == null || text.isEmpty())
		{
			return text;
		}
		return Character.toUpperCase(text.charAt(0)) + text.substring(1);
	}
}
