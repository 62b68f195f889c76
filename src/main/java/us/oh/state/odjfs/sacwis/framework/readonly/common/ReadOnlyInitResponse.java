/*
 * Filled by ReadOnlyHandler.getSearchInitResponse from one run of the view's query: the count and
 * ids cover every row, while results hold at most maxPerPage of them, so later pages are fetched
 * by id.
 */
package us.oh.state.odjfs.sacwis.framework.readonly.common;

import java.io.Serializable;
import java.util.List;

/**
 * The count and ids of all rows of a read-only view, the rows of its first page, and its config.
 */
public class ReadOnlyInitResponse implements Serializable {

    private int actualResultCount;
    private List searchIds;
    private List results;
    /**
     * Starts as a fresh config, so getReadOnlyConfig returns non-null until a caller sets null.
     */
    private ReadOnlyConfig readOnlyConfig = new ReadOnlyConfig();

    public int getActualResultCount() {
        return actualResultCount;
    }

    public void setActualResultCount(int actualResultCount) {
        this.actualResultCount = actualResultCount;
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

    public ReadOnlyConfig getReadOnlyConfig() {
        return readOnlyConfig;
    }

    public void setReadOnlyConfig(ReadOnlyConfig readOnlyConfig) {
        this.readOnlyConfig = readOnlyConfig;
    }
}
