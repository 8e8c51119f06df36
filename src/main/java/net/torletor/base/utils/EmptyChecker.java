package net.torletor.base.utils;

/**
 * Checks for missing text.
 */
public class EmptyChecker
{
	/** True if any value is null, empty or only whitespace. */
	public static boolean isAnyBlank(String... values)
	{
		for (String value : values)
		{
			if (value == null || value.trim().isEmpty())
			{
				return true;
			}
		}
		return false;
	}
}
