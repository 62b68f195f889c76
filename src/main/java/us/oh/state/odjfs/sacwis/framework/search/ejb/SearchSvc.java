package us.oh.state.odjfs.sacwis.framework.search.ejb;

import us.oh.state.odjfs.sacwis.framework.search.common.SearchInitRequest;
import us.oh.state.odjfs.sacwis.framework.search.common.SearchInitResponse;
import us.oh.state.odjfs.sacwis.framework.search.common.SearchPageRequest;
import us.oh.state.odjfs.sacwis.framework.search.common.SearchPageResponse;

/**
 * The EJB interface; the container binds its bean under this interface's fully qualified name.
 */
public interface SearchSvc {

    public SearchInitResponse getSearchInitResponse(SearchInitRequest searchInitRequest) throws Exception;

    public SearchPageResponse getSearchPageResults(SearchPageRequest searchPageRequest) throws Exception;
}
