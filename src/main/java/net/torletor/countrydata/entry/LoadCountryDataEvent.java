/*
 * Carries one ranking page request (page number and size, continent, ranking type and search text)
 * in public fields that the constructor fills.
 */
package net.torletor.countrydata.entry;

/**
 * Asks CountryDataFragment for one page of the country ranking.
 */
public class LoadCountryDataEvent {
	public int pageNumber;
	public int pageSize;
	public String continentId;
	public String rankingType;
	public String searchString;

	public LoadCountryDataEvent(int pageNumber, int pageSize, String continentId, String rankingType,
			String searchString) {
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
		this.continentId = continentId;
		this.rankingType = rankingType;
		this.searchString = searchString;
	}

}
