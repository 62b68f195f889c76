/*
 * Keeps a base SQL and two lists of SQL fragments and assembles them anew on each getSql call, so
 * a changed order-by list takes effect on the next query.
 */
package us.oh.state.odjfs.sacwis.framework.search.common;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Builds a search's SQL from its base SQL, its where conditions joined with AND, and its order-by
 * entries.
 */
public class SqlBuilder implements Serializable {

    private String sql;
    private List whereCustom;
    private List orderByCustom;

    public SqlBuilder(String sql, List whereCustom, List orderByCustom) {
        this.sql = sql;
        this.whereCustom = whereCustom;
        this.orderByCustom = orderByCustom;
    }

    public List getWhereCustom() {
        return whereCustom;
    }

    public List getOrderByCustom() {
        return orderByCustom;
    }

    public void setOrderByCustom(List orderByCustom) {
        this.orderByCustom = orderByCustom;
    }

    public String getSql() {
        // The base SQL must be non-null, as StringBuffer rejects null; for example, base select *
        // from PEOPLE with where list [COUNTY = 'Summit', ID > 10] and order list [ID desc] gives
        // select * from PEOPLE WHERE COUNTY = 'Summit' AND ID > 10 ORDER BY ID desc.
        StringBuffer sb = new StringBuffer(sql);
        if (!whereCustom.isEmpty()) {
            sb.append(" WHERE ").append(StringUtils.join(whereCustom, " AND "));
        }
        if (!orderByCustom.isEmpty()) {
            sb.append(" ORDER BY ").append(StringUtils.join(orderByCustom, ", "));
        }
        return sb.toString();
    }
}
