/*
 * Serves a keyed search in two steps: getSearchInitResponse builds a SearchConfig whose SqlBuilder
 * holds the full SQL, runs it through ReadOnlyHandler and returns the row count, every row's id
 * and the first page; getSearchPageResults takes that config back, reruns the same SQL and keeps
 * the rows whose ids the caller names. Each call queries the whole result again, so nothing is
 * cached between calls.
 */
package us.oh.state.odjfs.sacwis.framework.search.ejb;

import org.apache.commons.beanutils.RowSetDynaClass;

import us.oh.state.odjfs.sacwis.framework.readonly.common.ReadOnlyHandler;
import us.oh.state.odjfs.sacwis.framework.readonly.common.SqlPropertyReader;
import us.oh.state.odjfs.sacwis.framework.search.common.SearchConfig;
import us.oh.state.odjfs.sacwis.framework.search.common.SearchInitRequest;
import us.oh.state.odjfs.sacwis.framework.search.common.SearchInitResponse;
import us.oh.state.odjfs.sacwis.framework.search.common.SearchPageRequest;
import us.oh.state.odjfs.sacwis.framework.search.common.SearchPageResponse;
import us.oh.state.odjfs.sacwis.framework.search.common.SqlBuilder;

/**
 * The bean behind SearchSvc: runs a keyed search, with its where and order-by entries, on the
 * read-only data source.
 */
public class SearchSvcBean implements SearchSvc {

    public SearchInitResponse getSearchInitResponse(SearchInitRequest searchInitRequest) {
        SearchConfig searchConfig = new SearchConfig();
        searchConfig.setSearchKey(searchInitRequest.getSearchKey());
        searchConfig.setSqlBuilder(new SqlBuilder(SqlPropertyReader.getInstance().getSql(searchInitRequest.getSearchKey()),
                searchInitRequest.getWhereCustomList(), searchInitRequest.getOrderByCustomList()));

        RowSetDynaClass rowSet = ReadOnlyHandler.getHandle().executeSQLReturnRS(searchConfig.getSqlBuilder().getSql());
        SearchInitResponse searchInitResponse = new SearchInitResponse();
        searchInitResponse.setActualResultCount(rowSet.getRows().size());
        searchInitResponse.setSearchIds(ReadOnlyHandler.getIds(rowSet));
        // getFirstRows copies at most maxPerPage rows, 10 here: a search finding 25 rows returns a
        // count of 25, all 25 ids and the first 10 rows.
        searchInitResponse.setResults(ReadOnlyHandler.getFirstRows(rowSet, searchConfig.getMaxPerPage()));
        searchInitResponse.setSearchConfig(searchConfig);
        return searchInitResponse;
    }

    public SearchPageResponse getSearchPageResults(SearchPageRequest searchPageRequest) {
        RowSetDynaClass rowSet = ReadOnlyHandler.getHandle().executeSQLReturnRS(searchPageRequest.getSearchConfig().getSqlBuilder().getSql());
        SearchPageResponse searchPageResponse = new SearchPageResponse();
        // Rows come back in the order of the requested ids, and an id with no matching row is
        // skipped; asking for ids 11 to 20 of 25 rows returns those ten rows.
        searchPageResponse.setSearchPageRows(ReadOnlyHandler.getRowsForIds(rowSet, searchPageRequest.getIds()));
        return searchPageResponse;
    }
}
