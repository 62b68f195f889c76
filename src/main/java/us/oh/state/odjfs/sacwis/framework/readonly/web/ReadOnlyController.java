/*
 * Keeps one read-only result set and its current page for a web view. Each load method
 * (getDataForScalar, getDataForComplexSql, getData) stores the config and asks the handler from
 * ReadOnlyHandler.getHandle() for data. It then builds a fresh page controller from the response
 * and shows the returned rows as page 0 without another query. Navigation picks a page number,
 * takes that page's ids from the page controller and fetches only those rows through the handler,
 * replacing pageResults. Navigation, refresh and sort read pageController without a null check, so
 * a load method must run first.
 */
package us.oh.state.odjfs.sacwis.framework.readonly.web;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.RowSetDynaClass;
import org.apache.log4j.Logger;

import us.oh.state.odjfs.sacwis.framework.readonly.common.ReadOnlyConfig;
import us.oh.state.odjfs.sacwis.framework.readonly.common.ReadOnlyHandler;
import us.oh.state.odjfs.sacwis.framework.readonly.common.ReadOnlyInitRequest;
import us.oh.state.odjfs.sacwis.framework.readonly.common.ReadOnlyInitResponse;
import us.oh.state.odjfs.sacwis.framework.readonly.common.ReadOnlyPageRequest;
import us.oh.state.odjfs.sacwis.framework.readonly.common.ReadOnlyPageResponse;

public class ReadOnlyController implements Serializable {
	static final long serialVersionUID = 170190998114559661L;
	protected static Logger logger = Logger.getLogger(ReadOnlyController.class);
	/**
	 * Config of the latest load; page requests are built from it, and getSearchPageResponse
	 * replaces it with the config carried in each request.
	 */
	private ReadOnlyConfig readOnlyConfig;
	private PageController pageController;
	/**
	 * Rows of the current page: null after a reset until first-page rows are set, and a new empty
	 * list when there are no results.
	 */
	private List pageResults;

	/**
	 * Response kept from the last getData or getInitData call.
	 */
	private ReadOnlyInitResponse readOnlyInitResponse = null;

	//	 Read Only data for scalar list
	public ReadOnlyPageResponse getDataForScalar (ReadOnlyConfig conf) {
		this.readOnlyConfig = conf;
		ReadOnlyPageResponse readOnlyPageResponse = ReadOnlyHandler.getHandle().getDataForScalar(conf);
		createPageControllerForScalar(readOnlyPageResponse);
		return readOnlyPageResponse;
	}
	private void createPageControllerForScalar(ReadOnlyPageResponse readOnlyPageResponse) {
		pageResults = null;
		this.setUpPageController(readOnlyPageResponse);
		// The rows arrive with the response, so they become page 0 directly with no second fetch.
		this.goToFirstPageNoEjb(readOnlyPageResponse.getSearchPageRows());
	}
	private void setUpPageController(ReadOnlyPageResponse readOnlyPageResponse) {
		pageController = new PageController();
		// Max per page is set to the number of rows returned, so all rows the handler returned fit
		// within one page, e.g. 7 rows give one page of 7.
		pageController.setActualResultCount(readOnlyPageResponse.getSearchPageRows().size());
		pageController.setMaxPerPage(readOnlyPageResponse.getSearchPageRows().size());
		// The id list comes from the response rather than from the rows, and later page fetches
		// use these ids.
		pageController.setSearchIdList(readOnlyPageResponse.getIdList());
	}


	// Read Only for complex sql

	public ReadOnlyPageResponse getDataForComplexSql (ReadOnlyConfig conf) {
		this.readOnlyConfig = conf;
		ReadOnlyPageResponse readOnlyPageResponse = ReadOnlyHandler.getHandle().getDataForComplex(conf);
		createPageControllerForComplex(readOnlyPageResponse);
		return readOnlyPageResponse;
	}

	public ReadOnlyInitResponse getData(ReadOnlyConfig conf) {
		readOnlyConfig = conf;
		readOnlyInitResponse = getInitData(conf);
		return readOnlyInitResponse;
	}

	public ReadOnlyInitResponse getInitData(ReadOnlyConfig config) {
		this.readOnlyInitResponse = ReadOnlyHandler.getHandle().getSearchInitResponse(config);
		this.initialize(config);
		// Unlike the scalar and complex paths, the page size here comes from the config, and the
		// response's first rows become page 0.
		this.createPageController(config,readOnlyInitResponse);
		return readOnlyInitResponse;
	}

	public void initialize (ReadOnlyConfig config) {
		ReadOnlyInitRequest readOnlyInitRequest = new ReadOnlyInitRequest();
		readOnlyInitRequest.setSearchKey(config.getReadOnlyKey());
		readOnlyInitRequest.setDynamicSQL(config.getDynamicSql());
	}


	private void createPageController(ReadOnlyConfig config, ReadOnlyInitResponse readOnlyInitResponse) {
		pageResults = null;
		pageController = new PageController();
		pageController.setActualResultCount(readOnlyInitResponse.getActualResultCount());
		pageController.setMaxPerPage(config.getMaxPerPage());
		pageController.setSearchIdList(readOnlyInitResponse.getSearchIds());
		this.goToFirstPageNoEjb(readOnlyInitResponse.getResults());
	}

	private void createPageControllerForComplex(ReadOnlyPageResponse readOnlyPageResponse) {
		pageResults = null;
		this.setUpPageController(readOnlyPageResponse);
		this.goToFirstPageNoEjb(readOnlyPageResponse.getSearchPageRows());
	}

	/**
	 * 
	 * @param searchKey searchKey
	 * @param whereList whereList
	 * @param orderByList orderByList
	 */
	public void initialize (String searchKey, List whereList, List orderByList) {
		pageResults = null;

		ReadOnlyInitRequest readOnlyInitRequest = new ReadOnlyInitRequest();
		readOnlyInitRequest.setSearchKey(searchKey);
		readOnlyInitRequest.setWhereCustomList(whereList);
		readOnlyInitRequest.setOrderByCustomList(orderByList);

		ReadOnlyInitResponse readOnlyInitResponse =  new ReadOnlyInitResponse();

		pageController = new PageController();
		pageController.setActualResultCount(readOnlyInitResponse.getActualResultCount());
		pageController.setMaxPerPage(readOnlyInitResponse.getReadOnlyConfig().getMaxPerPage());
		pageController.setSearchIdList(readOnlyInitResponse.getSearchIds());
		this.readOnlyConfig = readOnlyInitResponse.getReadOnlyConfig();
		this.goToFirstPageNoEjb(readOnlyInitResponse.getResults());
	}

	/**
	 * Resets to page 0 and uses the given rows as they are; every caller passes rows fetched
	 * during the load, so no page query is made here.
	 */
	private void goToFirstPageNoEjb(List results) {
		pageController.setCurrentPage(0);
		this.pageResults = results;
	}

	/**
	 * re-initialize with the current configuration; the sort string is not used
	 * @param sortListString sortListString
	 */
	public void sortResults(String sortListString) {
		// With zero results no query is made, and an empty list is shown instead of null.
		if(pageController.getActualResultCount() == 0) {
			pageResults = new ArrayList();
			return;
		}

		this.initialize(readOnlyConfig);
	}

	private void setPageValues(String [] currentPageIds) {
		// Pairs the current config with one page's ids; the rows the handler returns for them
		// replace pageResults.
		ReadOnlyPageRequest readOnlyPageRequest = new ReadOnlyPageRequest(this.readOnlyConfig,currentPageIds);
		ReadOnlyPageResponse readOnlyPageResponse = getSearchPageResponse(readOnlyPageRequest);
		pageResults = readOnlyPageResponse.getSearchPageRows();
	}

	private ReadOnlyPageResponse getSearchPageResponse(ReadOnlyPageRequest readOnlyPageRequest) {
		// The request's config becomes this controller's config, keeping the two in step for later
		// page fetches.
		this.readOnlyConfig = readOnlyPageRequest.getSearchConfig();
		ReadOnlyPageResponse readOnlyPageResponse = ReadOnlyHandler.getHandle().getSearchPageResponse(readOnlyPageRequest);
		return readOnlyPageResponse;
	}

	public List getPageResults() {
		return pageResults;
	}

	public PageController getPageController() {
		return pageController;
	}
	public ReadOnlyConfig getSearchConfig() {
		return this.readOnlyConfig;
	}

	public void refreshPage() {
		if(pageController.getActualResultCount() == 0) {
			pageResults = new ArrayList();
			return;
		}

		// Re-fetches the rows of the page already shown, without moving to another page.
		String [] currentPageIds = pageController.getCurrentPageIdList();
		setPageValues(currentPageIds);
	}
	public void gotoPage(int pageNbr) {
		if(pageController.getActualResultCount() == 0) {
			pageResults = new ArrayList();
			return;
		}

		//adjust passed in page number to within allowed limits
		pageNbr = ((pageNbr < 0) ? 0 : pageNbr);
		// E.g. with 3 pages, a request for 5 becomes 2, and the line above turns -1 into 0.
		pageNbr = ((pageNbr > (pageController.getPageCount() - 1)) ?
				(pageController.getPageCount() - 1) : pageNbr);

		//check to see if the current page is the same as the passed in page
		//if so, no need to query database again so just return
		if(pageNbr ==  pageController.getCurrentPage()) {
			// Because of the clamp, gotoNextPage on the last page lands here and makes no fetch;
			// gotoPriorPage on page 0 does the same.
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
	public boolean loadNextPageData(HttpServletRequest servletRequest) {
		// Missing parameters are treated as empty strings, and surrounding spaces are trimmed
		// before matching.
		String readonlyAction = servletRequest.getParameter("searchAction");
		String readonlyValue = servletRequest.getParameter("searchValue");

		readonlyAction = ((readonlyAction == null) ? "" : readonlyAction.trim());
		readonlyValue = ((readonlyValue == null) ? "" : readonlyValue.trim());

		if(readonlyAction.equals("")) {
			return false;
		}

		// For GOTO, searchValue holds a 1-based page number, e.g. "3" goes to index 2. A
		// non-numeric value makes Integer.parseInt throw NumberFormatException out of this method.
		if("READONLY_ACTION_GOTO".equals(readonlyAction)) {
			// the jump list's and page links' numbers are 1-based
			int pageNbr = Integer.parseInt(readonlyValue) - 1;
			gotoPage(pageNbr);
			return true;
		}
		// For NAV, searchValue names one of four moves; any other value falls through to false.
		if("READONLY_ACTION_NAV".equals(readonlyAction)) {
			if(readonlyValue.equals("")) {
				return false;
			}

			if("READONLY_VALUE_FIRST_PAGE".equals(readonlyValue)) {
				this.gotoFirstPage();
				return true;
			}

			if("READONLY_VALUE_PRIOR_PAGE".equals(readonlyValue)) {
				this.gotoPriorPage();
				return true;
			}

			if("READONLY_VALUE_NEXT_PAGE".equals(readonlyValue)) {
				this.gotoNextPage();
				return true;
			}

			if("READONLY_VALUE_LAST_PAGE".equals(readonlyValue)) {
				this.gotoLastPage();
				return true;
			}
		}
		// Unknown actions return false, so the caller can treat the request as not a navigation.
		return false;
	}

	public void clearPageResults() {
		// Empties the current rows in place and drops the id list; pageResults is used without a
		// null check, so a load must have run.
		pageResults.clear();
		pageController.setSearchIdList(null);
	}
	/**
	 * executes the given query and returns its rows
	 * @param sql sql
	 * @return RowSetDynaClass RowSetDynaClass
	 */
	public RowSetDynaClass executeSQLReturnRS (String sql) {
		// Runs outside the paging state and changes neither the config nor pageResults.
		return ReadOnlyHandler.getHandle().executeSQLReturnRS(sql);
	}

	/**
	 * executes the given query with its parameters and returns its rows
	 * @param sql sql
	 * @param params params
	 * @return RowSetDynaClass RowSetDynaClass
	 */
	public RowSetDynaClass executeSQLReturnRS (String sql, Object []  params) {
		return ReadOnlyHandler.getHandle().executeSQLReturnRS(sql, params);
	}

}
