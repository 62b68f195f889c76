package us.oh.state.odjfs.sacwis.framework.readonly.web;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang.StringUtils;

/**
 * Provides one way of moving through multiple pages of data points within a web
 * application.
 */
public class PageIterator implements Serializable {
	/**
	 * Instances are stored in the HTTP session by PageIteratorAction, so changing this value stops
	 * previously serialized instances from being restored.
	 */
	static final long serialVersionUID = 170190998116659650L;

	public static final String NAV_ACTION = "navAction";
	public static final String NAV_VALUE = "navValue";

	public static final String ACTION_INIT = "ACTION_INIT";
	public static final String ACTION_SEARCH = "ACTION_SEARCH";
	public static final String ACTION_SORT = "ACTION_SORT";
	public static final String ACTION_GOTO = "ACTION_GOTO";
	public static final String ACTION_NAV = "NAV";

	public static final String FIRST_PAGE = "FIRST_PAGE";
	public static final String PRIOR_PAGE = "PRIOR_PAGE";
	public static final String NEXT_PAGE = "NEXT_PAGE";
	public static final String LAST_PAGE = "LAST_PAGE";

	public static final String PAGE_ITERATOR = "PageIterator";
	public static final String RETURN_PATH = "returnPath";
	public static final String PAGE = "page";
 
	private Collection pageResults = new ArrayList();

	private int rowCount;

	private int maxPerPage;

	public int currentPage;
	
	/**
	 * Only the six-argument constructor sets this, so it stays 0 after the two-argument
	 * constructor even when rowCount is not.
	 */
	public int recordCount=0;

	/**
	 * Inclusive zero-based row indices of the shown page, printed one-based by getPageStatus().
	 * PageIteratorAction can set the ending index to the record count when the page lies past the
	 * data.
	 */
	public int pagingStartIndex = 0;

	public int pagingEndIndex = 0;
	
	public String successPage = "";
	
	/**
	 * Kept as text; getNavigationLink() falls back to 1 when it is empty or not all digits.
	 */
	public String startOfTabIndex = "1";
	
	private String iteratorAction = "IteratePage";

	public PageIterator(int rowCount, int maxPerPage) {
		this.rowCount = rowCount;
		this.maxPerPage = maxPerPage;
		currentPage = 0;
	}
	
	/**
	 * Both counts come from pageResults.size(), or 0 when it is null, and the collection is held
	 * by reference. currentPage is stored as given with no clamping, and PageIteratorAction passes
	 * it one-based.
	 */
	public PageIterator(int maxPerPage, String successPage, Collection pageResults, int startingIndex, int endingIndex, int currentPage) {
	    //initialize a page iterator object with the numbers provided by calling classes
	    this.maxPerPage = maxPerPage;
	    this.currentPage = currentPage;
	    this.pageResults = pageResults;
	    pagingStartIndex = startingIndex;
	    pagingEndIndex = endingIndex;
	    this.successPage = successPage;
	    
	    //if pageResults is null reset the counts
	    this.rowCount = 0;
	    this.recordCount = 0;
	    if(pageResults != null) {
	        this.rowCount = pageResults.size();
	        this.recordCount = rowCount;
	    }
    }
	public int getRecordCount(){
	    return this.recordCount;
	}

	/**
	 * Gets the currently displayed page, 0-based
	 */
	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * Set the currently displayed page, 0-based
	 */
	public void setCurrentPage(int newCurrentPageZeroBased) {
		// The lower clamp runs before the upper one, so with no rows (0 pages) the result is -1,
		// not 0. Example: 25 rows at 10 per page gives 3 pages, so 7 becomes 2.
		currentPage = newCurrentPageZeroBased;

		if (currentPage < 0) {
			currentPage = 0;
		}

		if (currentPage > getPageCount() - 1) {
			currentPage = getPageCount() - 1;
		}
	}

	/**
	 * Gets the currently displayed page, 1-based
	 */
	public int getCurrentPageOneBased() {
		return getCurrentPage() + 1;
	}

	/**
	 * Returns a string to display page information
	 */
	public String getPageStatus() {
	    StringBuffer status = new StringBuffer();
	    
	    status.append("<div id=\"paging_header\">");
	    status.append("<table cellspacing=\"0\" cellpadding=\"2\" width=\"100%\">");
	    status.append("<tr>");
	    status.append(" <td><div class=\"small\" style=\"text-align:left\">");
        if (this.getPageCount() >= 1) {
            
			status.append("Result(s) ");
			status.append((this.pagingStartIndex + 1));
			status.append(" - ");
            
			// Caps the shown upper bound at the record count, e.g. an ending index of 25 with 25
			// records shows 25 rather than 26.
			if ((this.pagingEndIndex + 1) > this.getRecordCount())
				status.append(this.getRecordCount());
			else
				status.append((this.pagingEndIndex + 1));

			status.append(" of ");
			status.append(this.getRecordCount());

		} else 

		status.append("Result(s) " + this.getRecordCount());
		// The else above has no braces, so only the single count line belongs to it; this and the
		// following appends run in both cases.
		status.append("</div></td>");
		status.append("<td><div class=\"small\" style=\"text-align:right\">");
		// currentPage is printed as stored, which is one-based when PageIteratorAction built this
		// object.
		status.append("Page " + currentPage + " of " + getPageCount());
		status.append("</div></td></tr>");
		status.append(" </table> </div>");

		return status.toString();
	}

	/** Gets the starting row index of the currently displayed page */
	public int getCurrentPageStartingIndex() {
		// Zero-based first row; at 10 per page, page 2 starts at row 20.
		int startingIndex = getCurrentPage() * maxPerPage;
		return startingIndex;

	}

	/** Gets the ending row index of the currently displayed page */
	public int getCurrentPageEndingIndex() {
		int startingIndex = getCurrentPageStartingIndex();

		// set the upper bounds of the ending index
		int endingIndex = startingIndex + getMaxPerPage() - 1;
		// Inclusive end capped at the last row: page 2 at 10 per page with 25 rows gives 29,
		// capped to 24. With no rows this returns -1.
		endingIndex = endingIndex > getRowCount() - 1 ? getRowCount() - 1 : endingIndex;
		return endingIndex;
	}

	/** Gets the maximum number of rows to display per page */
	public int getMaxPerPage() {
		return maxPerPage;
	}

	/** Sets the maximum number of rows to display per page */
	public void setMaxPerPage(int newMaxPerPage) {
		maxPerPage = newMaxPerPage;
	}
	
	/** Sets the collecttion os data elements for page Iterator */
	public void setPageResults(Collection pageResults){
		this.pageResults = pageResults;
	}

	/** Sets the ending index for page Iterator	 */
	public void setPagingEndIndex(int pagingEndIndex) {
		this.pagingEndIndex = pagingEndIndex;
	}

	/** Sets the starting index for page Iterator */
	public void setPagingStartIndex(int pagingStartIndex) {
		this.pagingStartIndex = pagingStartIndex;
	}
		
	/** Sets the page where user is redirected upon page navigation */
	public void setSuccessPage(String successPage){
		this.successPage = successPage;
	}

	public void setStartOfTabIndex(String startOfTabIndex) {
		this.startOfTabIndex = startOfTabIndex;
	}

/** Gets the number of rows in the collection */
	public int getRowCount() {
		return rowCount;
	}

	/** Gets the collection of page results */
	public Collection getPageResults() {
		return pageResults;
	}

	/** Gets the ending index of page results	 */
	public int getPagingEndIndex() {
		return pagingEndIndex;
	}

	/** Gets the starting index of page results */
	public int getPagingStartIndex() {
		return pagingStartIndex;
	}

	/** Gets success page for redirection */
	public String getSuccessPage(){
		return successPage;
	}
	public String getStartOfTabIndex(){
		return startOfTabIndex;
	}

	/** Gets the number of pages */
	public int getPageCount() {
		int cnt = getRowCount();
		// Ceiling division: 25 rows at 10 per page is 2 remainder 5, so 3 pages; 0 rows gives 0
		// pages. A maxPerPage of 0 throws ArithmeticException.
		int pageCount = cnt / getMaxPerPage();
		int remainder = cnt % getMaxPerPage();
		if (remainder > 0) {
			pageCount++;
		}
		return pageCount;
	}

	/** Get the first page of the collection or list */
	public void gotoFirstPage() {
		setCurrentPage(0);
	}

	/** Get the prior page of the collection or list */
	public void gotoPriorPage() {
		setCurrentPage(currentPage - 1);
	}

	/** Get the next page of the collection or list */
	public void gotoNextPage() {
		setCurrentPage(currentPage + 1);
	}

	/** Get the last page of the collection or list */
	public void gotoLastPage() {
		setCurrentPage(getPageCount() - 1);
	}
	
	/**
	 * generate the HTML for the navigation of the page iterator
	 */
	public String getNavigationLink() {
	    StringBuffer sb = new StringBuffer();
		int tabIndex = 0;
		// isNumeric is true for an empty string and false for a sign, hence the empty check;
		// negative values fall back to 1. A digit string beyond int range still makes parseInt
		// throw NumberFormatException.
		if (StringUtils.isNotEmpty(this.getStartOfTabIndex())
				&& StringUtils.isNumeric(this.getStartOfTabIndex())) {
			tabIndex = Integer.parseInt(this
					.getStartOfTabIndex());
		} else {
			tabIndex = 1;
		}
				
        // Beginning of Page navigation		
		sb.append("<div class=\"small\" style=\"width: 100%;\" id=\"paging_footer\">");
		sb.append("<table cellpadding=\"0\" cellspacing=\"2\" width=\"100%\">");
		sb.append("<tr>");
		sb.append("<td align=\"right\" valign=\"bottom\">");
		// Header information
	    if (this.getPageCount() > 1) {
	        sb.append("<label class=\"labelStyle\">Results Page:</label>&nbsp; &nbsp; ");
	    }
		
	    if (this.getPageCount() >= 2) {
			// First and Previous Links
			if (this.currentPage > 1) {
				// First and Previous appear only when currentPage is above 1, i.e. not on the
				// first page counted one-based. The READONLY_VALUE strings must match those
				// compared in PageIteratorAction.
				sb
				.append("<a  tabindex=\"")
				.append(tabIndex + 1)
				.append("\" title=\"First Page\" href=\"" + iteratorAction + ".do?")
				.append(RETURN_PATH).append("=/").append(this.successPage)
				.append("&amp;").append(PAGE).append("=").append(
						"READONLY_VALUE_FIRST_PAGE").append(
						" \"><label class=\"hidden\">First Page</label>")
				.append(
				"<img src=\"images/first_page.gif\" alt=\"First Page\" border=\"0\" align=\"middle\"/></a>");
				sb.append("&nbsp;&nbsp;");

				sb
				.append("<a tabindex=\"")
				.append(tabIndex + 2)
				.append("\" title=\"Previous Page\" href=\"" + iteratorAction + ".do?")
				.append(RETURN_PATH).append("=/").append(this.successPage)
				.append("&amp;").append(PAGE).append("=").append(
						"READONLY_VALUE_PRIOR_PAGE").append("\">").
						append("<label class=\"hidden\">Previous Page</label>").append(
				"<img src=\"images/previous_page.gif\" alt=\"Previous Page\" border=\"0\" align=\"middle\" /></a>");

				tabIndex = tabIndex + 2;
			}

			// Page Number Links
            for (int i = 0; i < this.getPageCount(); i++) {

				// Each page link takes the current counter and the counter rises by one per page.
				// Example: starting at 1 on page 1 with 3 pages, the links get 1, 2, 3 and Next
				// and Last get 5 and 6.
				String highlight = this.getPageNoForLink(i, currentPage, tabIndex);
				sb.append("&nbsp;");
				sb.append("|&nbsp;" + highlight);
				sb.append("&nbsp;");

				tabIndex++;
			}

			// Next and Last Links
			if (this.currentPage < this.getPageCount()) {
					// Next and Last are written whenever currentPage is below the page count.
					sb.append("&nbsp;|&nbsp;");

					sb
					.append("<a tabindex=\"")
					.append(tabIndex + 1)
					.append("\" title=\"Next Page\" href=\"" + iteratorAction + ".do?")
					.append(RETURN_PATH).append("=/")
					.append(this.successPage).append("&amp;").append(PAGE)
					.append("=").append("READONLY_VALUE_NEXT_PAGE").append(
							"\">").append("<label class=\"hidden\">Next Page</label>").append(
					"<img src=\"images/next_page.gif\" alt=\"Next Page\" border=\"0\" align=\"middle\"/></a>");
					
					// LAST PAGE
					sb.append("&nbsp;&nbsp;");

					sb
					.append("<a tabindex=\"")
					.append(tabIndex + 2)
					.append("\" title=\"Last Page\" href=\"" + iteratorAction + ".do?")
					.append(RETURN_PATH).append("=/")
					.append(this.successPage)
					.append("&amp;").append(PAGE).append("=").
					append("READONLY_VALUE_LAST_PAGE")
					.append("\">").append("<label class=\"hidden\">Last Page</label>").append(
					"<img src=\"images/last_page.gif\" alt=\"Last Page\" border=\"0\" align=\"middle\" /></a>");
		
			}
		}
		// End of Page navigation
		
		sb.append("</td> </tr> </table> </div>");
		return sb.toString();
	}

	/**
	 * generate the HTML for the navigation of the page iterator
	 */
	public String getNavigationLink(String index) {
	    // Same markup as getNavigationLink(), except the starting tab index comes from the
	    // argument instead of startOfTabIndex and the arrow images carry no align attribute.
	    StringBuffer sb = new StringBuffer();
		int tabIndex = 0;
		if (StringUtils.isNotEmpty(index)
				&& StringUtils.isNumeric(index)) {
			tabIndex = Integer.parseInt(index);
		} else {
			tabIndex = 1;
		}
		
		// Beginning of Page navigation
		sb
		.append("<div class=\"small\" style=\"width: 100%;\" id=\"paging_footer\">");
		sb.append("<table cellpadding=\"0\" cellspacing=\"2\" width=\"100%\">");
		sb.append("<tr>");
		sb.append("<td align=\"right\" valign=\"bottom\">");
		// Header information
	    if (this.getPageCount() > 1) {
	        sb.append("<label class=\"labelStyle\">Results Page:</label>&nbsp; &nbsp; ");
	    }

	    if (this.getPageCount() >= 2) {
			// First and Previous Links
			if (this.currentPage > 1) {

				sb
				.append("<a  tabindex=\"")
				.append(tabIndex + 1)
				.append("\" title=\"First Page\" href=\"" + iteratorAction + ".do?")
				.append(RETURN_PATH).append("=/").append(this.successPage)
				.append("&amp;").append(PAGE).append("=").append(
						"READONLY_VALUE_FIRST_PAGE").append(
						" \"><label class=\"hidden\">First Page</label>")
				.append(
				"<img src=\"images/first_page.gif\" alt=\"First Page\" border=\"0\" align=\"middle\"/></a>");
				sb.append("&nbsp;&nbsp;");

				sb
				.append("<a tabindex=\"")
				.append(tabIndex + 2)
				.append("\" title=\"Previous Page\" href=\"" + iteratorAction + ".do?")
				.append(RETURN_PATH).append("=/").append(this.successPage)
				.append("&amp;").append(PAGE).append("=").append(
						"READONLY_VALUE_PRIOR_PAGE").append("\">").
						append("<label class=\"hidden\">Previous Page</label>").append(
				"<img src=\"images/previous_page.gif\" alt=\"Previous Page\" border=\"0\" /></a>");

				tabIndex = tabIndex + 2;
			}

			// Page Number Links
            for (int i = 0; i < this.getPageCount(); i++) {
				String highlight = this.getPageNoForLink(i, currentPage, tabIndex);
				sb.append("&nbsp;");
				sb.append("|&nbsp;" + highlight);
				sb.append("&nbsp;");
				tabIndex++;
			}

			// Next and Last Links
			if (this.currentPage < this.getPageCount()) {
				sb.append("&nbsp;|&nbsp;");

				sb
				.append("<a tabindex=\"")
				.append(tabIndex + 1)
				.append("\" title=\"Next Page\" href=\"" + iteratorAction + ".do?")
				.append(RETURN_PATH).append("=/")
				.append(this.successPage).append("&amp;").append(PAGE)
				.append("=").append("READONLY_VALUE_NEXT_PAGE").append(
						"\">").append("<label class=\"hidden\">Next Page</label>").append(
				"<img src=\"images/next_page.gif\" alt=\"Next Page\" border=\"0\" /></a>");

				// LAST PAGE
				sb.append("&nbsp;&nbsp;");

				sb
				.append("<a tabindex=\"")
				.append(tabIndex + 2)
				.append("\" title=\"Last Page\" href=\"" + iteratorAction + ".do?")
				.append(RETURN_PATH).append("=/")
				.append(this.successPage)
				.append("&amp;").append(PAGE).append("=").append(
						"READONLY_VALUE_LAST_PAGE").append("\">").append("<label class=\"hidden\">Last Page</label>")
						.append(
				"<img src=\"images/last_page.gif\" alt=\"Last Page\" border=\"0\" /></a>");

			}
		}
		// End of Page navigation
		
		sb.append("</td> </tr> </table> </div>");
		return sb.toString();
	}	
	
	// generate HTML for the page link

	private String getPageNoForLink(int pageNbr, int currentPage, int tabIndex) {
		String stringPage = "0";
		// Treats currentPage as one-based: index currentPage - 1 is rendered as bold text, every
		// other index as a link whose page value is index + 1.
		if (pageNbr == (currentPage - 1)) {
			stringPage = "<span class=\"bold\"><span class=\"small\">" + (pageNbr + 1) + "</span></span>";
		} else {
			stringPage = "<a tabindex=\"" + tabIndex + "\" title=\"Page\" href=\""+ iteratorAction + ".do?" + RETURN_PATH + "=/" + successPage + "&amp;"
			+ PAGE + "=" + (pageNbr + 1) + "\"> <label class=\"hidden\">Page</label>" + (pageNbr + 1) + "</a>";
		}
		return stringPage;
	}

	public String getIteratorAction() {
		return iteratorAction;
	}

	public void setIteratorAction(String iteratorAction) {
		this.iteratorAction = iteratorAction;
	}
}
