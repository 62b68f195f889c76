package us.oh.state.odjfs.sacwis.framework.search.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one page of a search; none by default.
 */
public class SearchPageResponse implements Serializable {

    private List searchPageRows = new ArrayList();

    public List getSearchPageRows() {
        return searchPageRows;
    }

    public void setSearchPageRows(List searchPageRows) {
        this.searchPageRows = searchPageRows;
    }
}
