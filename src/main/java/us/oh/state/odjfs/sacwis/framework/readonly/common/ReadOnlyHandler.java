package us.oh.state.odjfs.sacwis.framework.readonly.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.RowSetDynaClass;
import org.apache.log4j.Logger;

import us.oh.state.odjfs.sacwis.batch.ServiceLocator;

/**
 * Runs the queries of the read-only views on the read-only data source. A row is a DynaBean, and
 * its id is its first column's value as a String. A failure is logged and rethrown wrapped in a
 * RuntimeException.
 */
public class ReadOnlyHandler {

    protected static Logger logger = Logger.getLogger(ReadOnlyHandler.class);
    private static final ReadOnlyHandler handle = new ReadOnlyHandler();

    public static ReadOnlyHandler getHandle() {
        return handle;
    }

    public RowSetDynaClass executeSQLReturnRS(String sql) {
        return executeSQLReturnRS(sql, new Object[0]);
    }

    /**
     * Runs the query with the params bound in order, and returns all its rows.
     */
    public RowSetDynaClass executeSQLReturnRS(String sql, Object[] params) {
        try {
            DataSource dataSource = (DataSource) new ServiceLocator().lookup("java:comp/env/jdbc/sacwisreadonly");
            try (Connection connection = dataSource.getConnection();
                    PreparedStatement statement = connection.prepareStatement(sql)) {
                for (int i = 0; i < params.length; i++) {
                    statement.setObject(i + 1, params[i]);
                }
                try (ResultSet resultSet = statement.executeQuery()) {
                    return new RowSetDynaClass(resultSet);
                }
            }
        } catch (Exception e) {
            logger.error("ReadOnlyHandler.executeSQLReturnRS(): " + sql, e);
            throw new RuntimeException(e);
        }
    }

    public ReadOnlyPageResponse getDataForScalar(ReadOnlyConfig config) {
        return getAllRows(SqlPropertyReader.getInstance().getSql(config.getReadOnlyKey()));
    }

    public ReadOnlyPageResponse getDataForComplex(ReadOnlyConfig config) {
        return getAllRows(config.getDynamicSql());
    }

    private ReadOnlyPageResponse getAllRows(String sql) {
        RowSetDynaClass rowSet = executeSQLReturnRS(sql);
        ReadOnlyPageResponse readOnlyPageResponse = new ReadOnlyPageResponse();
        readOnlyPageResponse.setSearchPageRows(rowSet.getRows());
        readOnlyPageResponse.setIdList(getIds(rowSet));
        return readOnlyPageResponse;
    }

    /**
     * The count and ids of all rows, and the first maxPerPage rows.
     */
    public ReadOnlyInitResponse getSearchInitResponse(ReadOnlyConfig config) {
        RowSetDynaClass rowSet = executeSQLReturnRS(getSql(config));
        ReadOnlyInitResponse readOnlyInitResponse = new ReadOnlyInitResponse();
        readOnlyInitResponse.setActualResultCount(rowSet.getRows().size());
        readOnlyInitResponse.setSearchIds(getIds(rowSet));
        readOnlyInitResponse.setResults(getFirstRows(rowSet, config.getMaxPerPage()));
        readOnlyInitResponse.setReadOnlyConfig(config);
        return readOnlyInitResponse;
    }

    public ReadOnlyPageResponse getSearchPageResponse(ReadOnlyPageRequest request) {
        ReadOnlyPageResponse readOnlyPageResponse = new ReadOnlyPageResponse();
        readOnlyPageResponse.setSearchPageRows(getRowsForIds(executeSQLReturnRS(getSql(request.getSearchConfig())), request.getIds()));
        return readOnlyPageResponse;
    }

    /**
     * The dynamic SQL when it is set, else the SQL that the key names.
     */
    private String getSql(ReadOnlyConfig config) {
        if (config.getDynamicSql() != null) {
            return config.getDynamicSql();
        }
        return SqlPropertyReader.getInstance().getSql(config.getReadOnlyKey());
    }

    public static List getIds(RowSetDynaClass rowSet) {
        String idColumn = rowSet.getDynaProperties()[0].getName();
        List ids = new ArrayList();
        for (Iterator it = rowSet.getRows().iterator(); it.hasNext();) {
            ids.add(String.valueOf(((DynaBean) it.next()).get(idColumn)));
        }
        return ids;
    }

    public static List getFirstRows(RowSetDynaClass rowSet, int maxPerPage) {
        List rows = rowSet.getRows();
        return new ArrayList(rows.subList(0, Math.min(maxPerPage, rows.size())));
    }

    /**
     * The rows whose ids are given, in the order of the ids.
     */
    public static List getRowsForIds(RowSetDynaClass rowSet, String[] ids) {
        List allIds = getIds(rowSet);
        List rows = new ArrayList();
        for (int i = 0; i < ids.length; i++) {
            int index = allIds.indexOf(ids[i]);
            if (index >= 0) {
                rows.add(rowSet.getRows().get(index));
            }
        }
        return rows;
    }
}
