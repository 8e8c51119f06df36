package net.torletor.countrydata.entry;

/**
 * A list's row count and the position of its page, count first.
 */
public class IntPair {
	public int count;
	public int pagePosition;
	
	public IntPair(int count, int pagePosition) {
		this.count = count;
		this.pagePosition = pagePosition;
	}

}
