/*
 * Input to SearchSvcBean.getSearchInitResponse: the key names an entry in sql.properties, and both
 * lists pass unchanged into SqlBuilder, which calls isEmpty on them, so they must be non-null.
 */
package us.oh.state.odjfs.sacwis.framework.search.common;

import java.io.Serializable;
import java.util.List;

/**
 * The search to run: its key, and its where and order-by entries.
 */
public class SearchInitRequest implements Serializable {

    private String searchKey;
    private List whereCustomList;
    private List orderByCustomList;

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public List getWhereCustomList() {
        return whereCustomList;
    }

    public void setWhereCustomList(List whereCustomList) {
        this.whereCustomList = whereCustomList;
    }

    public List getOrderByCustomList() {
        return orderByCustomList;
    }

    public void setOrderByCustomList(List orderByCustomList) {
        this.orderByCustomList = orderByCustomList;
    }
}
