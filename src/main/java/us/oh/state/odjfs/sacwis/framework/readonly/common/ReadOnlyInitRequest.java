/*
 * Carries a key into sql.properties or a dynamic SQL text, plus where and order-by lists, for
 * setting up a read-only view; it has setters and no getters.
 */
package us.oh.state.odjfs.sacwis.framework.readonly.common;

import java.io.Serializable;
import java.util.List;

/**
 * What a read-only view is set up from.
 */
public class ReadOnlyInitRequest implements Serializable {

    private String searchKey;
    private String dynamicSQL;
    private List whereCustomList;
    private List orderByCustomList;

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setDynamicSQL(String dynamicSQL) {
        this.dynamicSQL = dynamicSQL;
    }

    public void setWhereCustomList(List whereCustomList) {
        this.whereCustomList = whereCustomList;
    }

    public void setOrderByCustomList(List orderByCustomList) {
        this.orderByCustomList = orderByCustomList;
    }
}
