package us.oh.state.odjfs.sacwis.framework.search.web;

import java.util.ArrayList;
import java.util.List;

import javax.naming.Context;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

import us.oh.state.odjfs.sacwis.batch.ServiceLocator;
import us.oh.state.odjfs.sacwis.framework.search.common.SearchConfig;
import us.oh.state.odjfs.sacwis.framework.search.common.SearchInitRequest;
import us.oh.state.odjfs.sacwis.framework.search.common.SearchInitResponse;
import us.oh.state.odjfs.sacwis.framework.search.common.SearchPageRequest;
import us.oh.state.odjfs.sacwis.framework.search.common.SearchPageResponse;
import us.oh.state.odjfs.sacwis.framework.search.common.SearchUtility;
import us.oh.state.odjfs.sacwis.framework.search.ejb.SearchSvc;

/**
 * Runs a keyed search through the SearchSvc EJB and pages its ids. Each page's rows are fetched by
 * id when that page is navigated to.
 */
public class SearchController {

	Context context;
	/** private field receiving the logger */
	protected static Logger logger = Logger.getLogger(SearchController.class);

	private SearchConfig searchConfig;
	private PageController pageController;
	private List pageResults;

	/**
	 * private constructor
	 * to enforce rules that this class will be constructed
	 * only with searchKey argument
	 */
	private SearchController() {
	}
	/**
	 * constructor to be called with search controller key
	 * @param searchKey String
	 */
	public SearchController(String searchKey) {
		// Empty where and order-by lists, so the search runs with no custom entries.
		this.initialize(searchKey, new ArrayList(),new ArrayList());
	}
	/**
	 * constructor
	 * @param searchKey String
	 * @param whereList List
	 */
	public SearchController(String searchKey, List whereList) {
		this.initialize(searchKey, whereList, new ArrayList());
	}
	/**
	 * constructor
	 * @param searchKey String
	 * @param whereList List
	 * @param orderByList List
	 */
	public SearchController(String searchKey, List whereList, List orderByList) {
		this.initialize(searchKey, whereList, orderByList);
	}

	/**
	 * return a setup response needed for a view
	 * @param searchInitRequest SearchInitRequest
	 * @return SearchInitResponse the bean needed to run the search
	 */
	public SearchInitResponse getSearchInitResponse(SearchInitRequest searchInitRequest) {
		// Any failure, including a failed lookup, is logged and yields an empty
		// SearchInitResponse, so callers get an object rather than an exception.
		SearchInitResponse searchInitResponse = null;
		try {
			SearchSvc searchSvc = this.getSearchSrv(); 
			searchInitResponse = searchSvc.getSearchInitResponse(searchInitRequest);

		} catch(Exception e) {
			searchInitResponse = new SearchInitResponse();
			logger.error("Failed initializing bean access.", e);
		}
		return searchInitResponse;
	}
	
	/**
	 * The service is looked up on every call. A lookup failure is rethrown unchecked and caught by
	 * the callers' catch blocks.
	 */
	private SearchSvc getSearchSrv() {
		SearchSvc searchSvc = null;
		try {
			searchSvc = (SearchSvc)new ServiceLocator().lookup("us.oh.state.odjfs.sacwis.framework.search.ejb.SearchSvc");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		return searchSvc;
	}

	/**
	 * return a setup response needed for a view
	 * @param searchPageRequest SearchPageRequest
	 * @return means of showing the return results
	 */    
	public SearchPageResponse getSearchPageResponse(SearchPageRequest searchPageRequest) {
		// On failure the rows for the page come from an empty SearchPageResponse instead of an
		// exception.
		SearchPageResponse searchPageResponse = null;
		try {
			
			SearchSvc searchSvc = this.getSearchSrv();
			searchPageResponse = searchSvc.getSearchPageResults(searchPageRequest);
			
		} catch(Exception e) {
			searchPageResponse = new SearchPageResponse();
			logger.error("Failed initializing bean access.", e);
		}

		return searchPageResponse;
	}

	/**
	 * 
	 * @param searchKey searchKey
	 * @param whereList whereList
	 * @param orderByList orderByList
	 */
	public void initialize(String searchKey, List whereList, List orderByList) {
		pageResults = null;

		SearchInitRequest searchInitRequest = new SearchInitRequest();
		searchInitRequest.setSearchKey(searchKey);
		searchInitRequest.setWhereCustomList(whereList);
		searchInitRequest.setOrderByCustomList(orderByList);

		// The init response supplies the result count, page size, ids, config and first-page rows.
		SearchInitResponse searchInitResponse = this.getSearchInitResponse(searchInitRequest);
		pageController = new PageController();
		pageController.setActualResultCount(searchInitResponse.getActualResultCount());
		// Set before the ids, since setSearchIdList clamps the page against the count derived from
		// both.
		pageController.setMaxPerPage(searchInitResponse.getSearchConfig().getMaxPerPage());
		pageController.setSearchIdList(searchInitResponse.getSearchIds());
		this.searchConfig = searchInitResponse.getSearchConfig();
		// The page is set to 0 to match the first-page rows below.
		pageController.setCurrentPage(0);
		pageResults = searchInitResponse.getResults();
	}

	/**
	 * sort the specified list and reexecute the query
	 * @param sortListString sortListString
	 */
	public void sortResults(String sortListString) {
		if(pageController.getActualResultCount() == 0) {
			pageResults = new ArrayList();
			return;
		}
		// The new order-by list is written into the current config's SQL builder, and both lists
		// are read back from it. The rerun therefore keeps the existing where entries, fetches
		// fresh ids and returns to page 0.
		List orderByList = SearchUtility.getOrderByListFromString(sortListString);
		searchConfig.getSqlBuilder().setOrderByCustom(orderByList);

		this.initialize(this.getSearchConfig().getSearchKey(), searchConfig.getSqlBuilder().getWhereCustom(), searchConfig.getSqlBuilder().getOrderByCustom());
	}
	/**
	 * load the rows for the given page ids into the page results
	 * @param currentPageIds ids of the rows on the current page
	 */
	private void setPageValues(String [] currentPageIds) {
		SearchPageRequest searchPageRequest = new SearchPageRequest(this.searchConfig,currentPageIds);
		SearchPageResponse searchPageResponse = getSearchPageResponse(searchPageRequest);
		pageResults = searchPageResponse.getSearchPageRows();
	}

	public List getPageResults() {
		return pageResults;
	}

	public PageController getPageController() {
		return pageController;
	}
	public SearchConfig getSearchConfig() {
		return this.searchConfig;
	}

	public void refreshPage() {
		if(pageController.getActualResultCount() == 0) {
			pageResults = new ArrayList();
			return;
		}

		String [] currentPageIds = pageController.getCurrentPageIdList();
		setPageValues(currentPageIds);
	}
	/**
	 * A zero result count empties the page list without a query. Otherwise the page number is held
	 * to the valid range before any fetch.
	 */
	public void gotoPage(int pageNbr) {
		if(pageController.getActualResultCount() == 0) {
			pageResults = new ArrayList();
			return;
		}

		//adjust passed in page number to within allowed limits
		pageNbr = ((pageNbr < 0) ? 0 : pageNbr);
		pageNbr = ((pageNbr > (pageController.getPageCount() - 1)) ?
				(pageController.getPageCount() - 1) : pageNbr);

		//check to see if the current page is the same as the passed in page
		//if so, no need to query database again so just return
		if(pageNbr ==  pageController.getCurrentPage()) {
			return;
		}
		// gotoPage is 0 based
		pageController.setCurrentPage(pageNbr);
		String [] currentPageIds = pageController.getCurrentPageIdList();
		setPageValues(currentPageIds);
	}
	public void gotoFirstPage() {
		gotoPage(0);
	}

	public void gotoLastPage() {
		gotoPage(pageController.getPageCount()-1);
	}

	public void gotoNextPage() {
		gotoPage(pageController.getCurrentPage()+1);
	}

	public void gotoPriorPage() {
		gotoPage(pageController.getCurrentPage()-1);
	}

	/**
	 * @param servletRequest servletRequest
	 * @return true if the request parameters have the proper data for navigation
	 */
	public boolean isSearchNavAction(HttpServletRequest servletRequest) {
		String searchAction = servletRequest.getParameter("searchAction");
		String searchValue = servletRequest.getParameter("searchValue");

		searchAction = ((searchAction == null) ? "" : searchAction.trim());
		searchValue = ((searchValue == null) ? "" : searchValue.trim());

		if(searchAction.equals("")) {
			return false;
		}

		if("SEARCH_ACTION_GOTO".equals(searchAction)) {
			// the jump list's page numbers are 1-based
			int pageNbr = Integer.parseInt(searchValue) - 1;
			gotoPage(pageNbr);
			return true;
		}
		if("SEARCH_ACTION_NAV".equals(searchAction)) {
			if(searchValue.equals("")) {
				return false;
			}

			if("SEARCH_VALUE_FIRST_PAGE".equals(searchValue)) {
				this.gotoFirstPage();
				return true;
			}

			if("SEARCH_VALUE_PRIOR_PAGE".equals(searchValue)) {
				this.gotoPriorPage();
				return true;
			}

			if("SEARCH_VALUE_NEXT_PAGE".equals(searchValue)) {
				this.gotoNextPage();
				return true;
			}

			if("SEARCH_VALUE_LAST_PAGE".equals(searchValue)) {
				this.gotoLastPage();
				return true;
			}
		}
		return false;
	}

}
