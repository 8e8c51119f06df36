/*
 * Keeps the generic type HttpBaseResult<List<Post_Praise_info>> available at runtime for Jackson;
 * PostPraiseFragment hands out a new instance from getTypeRefByUrl for every URL.
 */
package net.torletor.countrydata.fragment;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import net.torletor.base.model.HttpBaseResult;
import net.torletor.countrydata.model.Post_Praise_info;

class PostPraiseFragmentTypeReference extends TypeReference<HttpBaseResult<List<Post_Praise_info>>> {
    final PostPraiseFragment fragment;

    PostPraiseFragmentTypeReference(PostPraiseFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
