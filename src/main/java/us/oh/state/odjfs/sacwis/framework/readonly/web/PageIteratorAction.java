package us.oh.state.odjfs.sacwis.framework.readonly.web;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles the links built by PageIterator: works out the requested one-based page, replaces the
 * session's PageIterator with one holding the new row range, and forwards to its success page.
 */
public class PageIteratorAction extends Action {
	
	/**
	 * Method execute
	 * 
	 * @param actionMapping
	 *            mapping
	 * @param actionForm
	 *            form
	 * @param httpServletRequest
	 *            request
	 * @param httpServletResponse
	 *            response
	 * @return ActionForward
	 */
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
		Collection pageResults = new ArrayList();
		HttpSession session = httpServletRequest.getSession();
		//get the page iterator object from the session
		PageIterator pageIterator = (PageIterator)session.getAttribute(PageIterator.PAGE_ITERATOR);
		//get the action mapping object from request
		actionMapping = (ActionMapping)httpServletRequest.getAttribute("org.apache.struts.action.mapping.instance");
		// Needs a PageIterator already in the session under PAGE_ITERATOR with ArrayList results;
		// a missing iterator or another collection type throws here.
		pageResults = (ArrayList)pageIterator.getPageResults();
		//Path that returns the user back to the calling page
		String returnPath = "/" + pageIterator.getSuccessPage();
		//Parameter that navigates the user to the specific page
		String pageNbr = httpServletRequest.getParameter(PageIterator.PAGE);
		// set the page number to 0 (all records, no paging)
		int pageNumber = 0;
		// check to make sure the page number isn't null
		if (StringUtils.isNotEmpty(pageNbr) && StringUtils.isNumeric(pageNbr)) {
			// Numeric values come from the page-number links and are one-based.
			pageNumber = Integer.parseInt(pageNbr);
		} else if ("READONLY_VALUE_FIRST_PAGE".equals(pageNbr)) {
			pageNumber = 1;
		} else if ("READONLY_VALUE_LAST_PAGE".equals(pageNbr)) {
			// Ceiling of size over maxPerPage; 25 rows at 10 per page gives page 3.
			pageNumber = this.getPageCount(pageResults.size(), pageIterator.getMaxPerPage());
		} else if ("READONLY_VALUE_NEXT_PAGE".equals(pageNbr)) {
			pageNumber = pageIterator.getCurrentPage() + 1;
		} else if ("READONLY_VALUE_PRIOR_PAGE".equals(pageNbr)) {
			// From page 1 this gives 0, which getStartIndex treats the same as page 1.
			pageNumber = pageIterator.getCurrentPage() - 1;
		}
		int startIndex = this.getStartIndex(pageIterator.getMaxPerPage(),
				pageNumber);
		int endingIndex = this.getEndingIndex(pageIterator.getMaxPerPage(),
				pageResults.size(), pageNumber);
		
		//Create a new PageIterator object with the selected page number and the updated ending and starting index 
		PageIterator pi = new PageIterator(
				pageIterator.getMaxPerPage(), pageIterator.getSuccessPage(), pageResults, startIndex, endingIndex, pageNumber	);
		
		// set the paging start and end values and store the page iterator back in the session
		pi.setPagingStartIndex(startIndex);
		pi.setPagingEndIndex(endingIndex);
		session.setAttribute(PageIterator.PAGE_ITERATOR, pi);

		// forward back to the calling page
		ActionForward newForwardAction = new ActionForward(returnPath);
		pageIterator = null;
		return newForwardAction;
	}

	/** Gets the ending index of the currently displayed page */
	// generate the ending index
	private int getEndingIndex(int maxPerPage, int recordCount, int currentPageNumber) {
		// set the start index for this page
		int startingIndex = this.getStartIndex(maxPerPage, currentPageNumber);

		// set the upper bounds of the ending index
		int endingIndex = startingIndex + maxPerPage - 1;
		endingIndex = endingIndex > (recordCount - 1) ? recordCount - 1 : endingIndex;
		
		// Past the last row the start exceeds the capped end. Example: 25 records, 10 per page,
		// page 4 gives start 30 and end 24, so the end becomes 25. With no records the end becomes
		// 0.
		if (endingIndex < startingIndex) {
			endingIndex = recordCount;
		}

		return endingIndex;
	}

	/** Gets the starting index of the currently displayed page */
	private int getStartIndex(int maxPerPage, int currentPageNumber) {
		// generate the starting index
		int startingIndex = (currentPageNumber - 1) * maxPerPage;
		// Page 0 or below gives a negative start; page -1 at 10 per page is -20, clamped to 0.
		if (startingIndex < 0) {
			startingIndex = 0;
		}
		return startingIndex;
	}

	/** Gets the number of pages  **/
	public int getPageCount(int rowCount, int maxPerPage) {
		int pageCount = rowCount / maxPerPage;

		int remainder = rowCount % maxPerPage;

		if (remainder > 0) {
			pageCount++;
		}
		
		return pageCount;
	}
	
}
