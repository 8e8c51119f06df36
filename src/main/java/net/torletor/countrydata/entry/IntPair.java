package net.torletor.countrydata.entry;

/**
 * Plain width and height pair; the constructor takes width first.
 */
public class IntPair {
	public int width;
	public int height;
	
	public IntPair(int w, int h) {
		this.width = w;
		this.height = h;
	}

}
