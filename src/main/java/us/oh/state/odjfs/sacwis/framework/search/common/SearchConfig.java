/*
 * Travels from SearchSvcBean.getSearchInitResponse to the caller and back inside a
 * SearchPageRequest; its SqlBuilder rebuilds the same SQL for each page.
 */
package us.oh.state.odjfs.sacwis.framework.search.common;

import java.io.Serializable;

/**
 * A search's key, its page size and the builder of its SQL.
 */
public class SearchConfig implements Serializable {

    private String searchKey;
    /**
     * No setter exists, so every search pages by 10 rows.
     */
    private int maxPerPage = 10;
    private SqlBuilder sqlBuilder;

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public int getMaxPerPage() {
        return maxPerPage;
    }

    public SqlBuilder getSqlBuilder() {
        return sqlBuilder;
    }

    public void setSqlBuilder(SqlBuilder sqlBuilder) {
        this.sqlBuilder = sqlBuilder;
    }
}
