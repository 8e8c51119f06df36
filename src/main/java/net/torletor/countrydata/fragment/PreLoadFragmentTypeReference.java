/*
 * Keeps the type List<CountryForecastInfo> available at runtime for Jackson; unlike the other two
 * references, this reply is not wrapped in HttpBaseResult.
 */
package net.torletor.countrydata.fragment;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import net.torletor.countrydata.model.CountryForecastInfo;

class PreLoadFragmentTypeReference extends TypeReference<List<CountryForecastInfo>> {
    final PreLoadFragment fragment;

    PreLoadFragmentTypeReference(PreLoadFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
