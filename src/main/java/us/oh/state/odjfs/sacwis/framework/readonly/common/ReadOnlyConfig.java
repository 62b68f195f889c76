package us.oh.state.odjfs.sacwis.framework.readonly.common;

import java.io.Serializable;

/**
 * Names the SQL of a read-only view, by its key in sql.properties or as dynamic SQL, and its page
 * size.
 */
public class ReadOnlyConfig implements Serializable {

    private String readOnlyKey;
    private String dynamicSql;
    private int maxPerPage = 10;

    public String getReadOnlyKey() {
        return readOnlyKey;
    }

    public void setReadOnlyKey(String readOnlyKey) {
        this.readOnlyKey = readOnlyKey;
    }

    public String getDynamicSql() {
        return dynamicSql;
    }

    public void setDynamicSql(String dynamicSql) {
        this.dynamicSql = dynamicSql;
    }

    public int getMaxPerPage() {
        return maxPerPage;
    }

    public void setMaxPerPage(int maxPerPage) {
        this.maxPerPage = maxPerPage;
    }
}
