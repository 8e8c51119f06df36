/*
 * Keeps the full generic type HttpBaseResult<List<ReplyHotPostInfo>> available at runtime for
 * Jackson; HotXieFragment returns a new instance from getTypeRefByUrl.
 */
package net.torletor.countrydata.fragment;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import net.torletor.base.model.HttpBaseResult;
import net.torletor.countrydata.model.ReplyHotPostInfo;

class HotXieFragmentTypeReference extends TypeReference<HttpBaseResult<List<ReplyHotPostInfo>>> {
    final HotXieFragment fragment;

    HotXieFragmentTypeReference(HotXieFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
