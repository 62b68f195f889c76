package us.oh.state.odjfs.sacwis.framework.search.common;

import java.io.Serializable;

/**
 * Asks for the rows of a search whose ids are given.
 */
public class SearchPageRequest implements Serializable {

    private SearchConfig searchConfig;
    private String[] ids;

    public SearchPageRequest(SearchConfig searchConfig, String[] ids) {
        this.searchConfig = searchConfig;
        this.ids = ids;
    }

    public SearchConfig getSearchConfig() {
        return searchConfig;
    }

    public String[] getIds() {
        return ids;
    }
}
