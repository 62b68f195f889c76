package us.oh.state.odjfs.sacwis.framework.search.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The count and ids of all rows a search found, the rows of its first page, and its config. The
 * defaults are an empty result that SearchController can page.
 */
public class SearchInitResponse implements Serializable {

    private int actualResultCount;
    private SearchConfig searchConfig = new SearchConfig();
    private List searchIds = new ArrayList();
    private List results = new ArrayList();

    public int getActualResultCount() {
        return actualResultCount;
    }

    public void setActualResultCount(int actualResultCount) {
        this.actualResultCount = actualResultCount;
    }

    public SearchConfig getSearchConfig() {
        return searchConfig;
    }

    public void setSearchConfig(SearchConfig searchConfig) {
        this.searchConfig = searchConfig;
    }

    public List getSearchIds() {
        return searchIds;
    }

    public void setSearchIds(List searchIds) {
        this.searchIds = searchIds;
    }

    public List getResults() {
        return results;
    }

    public void setResults(List results) {
        this.results = results;
    }
}
