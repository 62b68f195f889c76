/*
 * Filled by ReadOnlyHandler: getAllRows sets both lists, while getSearchPageResponse sets only the
 * rows and leaves idList null.
 */
package us.oh.state.odjfs.sacwis.framework.readonly.common;

import java.io.Serializable;
import java.util.List;

/**
 * Rows of a read-only view and their ids.
 */
public class ReadOnlyPageResponse implements Serializable {

    private List searchPageRows;
    private List idList;

    public List getSearchPageRows() {
        return searchPageRows;
    }

    public void setSearchPageRows(List searchPageRows) {
        this.searchPageRows = searchPageRows;
    }

    public List getIdList() {
        return idList;
    }

    public void setIdList(List idList) {
        this.idList = idList;
    }
}
