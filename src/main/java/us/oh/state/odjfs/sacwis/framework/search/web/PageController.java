/*
 * Splits an ordered list of row ids into pages of maxPerPage and tracks the current zero-based
 * page. Controllers use it to get one page's ids to fetch and the options for a page jump list.
 * Setting the id list resets to page 0, clamped to the page count, so max per page must be set
 * before the ids.
 */
package us.oh.state.odjfs.sacwis.framework.search.web;

import java.io.Serializable;
import java.util.List;

public class PageController implements Serializable {

	private List searchIdList;
	private int maxPerPage = 2;
	private int actualResultCount;
	/**
	 * Public, so direct writes skip the clamping in setCurrentPage.
	 */
	public int currentPage = 0;

	public void setSearchIdList(List searchIdList) {
		this.searchIdList = searchIdList;
		setCurrentPage(0);
	}


	public List getSearchIdList() {
		return this.searchIdList;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int newCurrentPage) {
		currentPage = newCurrentPage;
		if(currentPage < 0) {
			currentPage = 0;
		}
		// With an empty id list the page count is 0, so the page becomes -1, which getPageIdList
		// turns into an empty array.
		if(currentPage > (this.getPageCount() - 1)) {
			currentPage = this.getPageCount() - 1;
		}
	}

	public int getCurrentPageOneBased() {
		return this.getCurrentPage() + 1;
	}

	public int getMaxPerPage() {
		return maxPerPage;
	}
	
	public int getActualResultCount() {
		return this.actualResultCount;
	}
	
	public void setMaxPerPage(int newMaxPerPage) {
		maxPerPage = newMaxPerPage;
	}
	
	public void setActualResultCount(int actualResultCount) {
		this.actualResultCount = actualResultCount;
	}

	public int getRecordCount() {
		return searchIdList.size();
	}

	public int getPageCount() {
		int cnt = getRecordCount();
		// E.g. 5 ids at 2 per page: 5 / 2 gives 2 full pages, and remainder 1 adds a third.
		int pageCount = cnt / this.getMaxPerPage();

		// a partial last page still counts as a page
		int remainder = cnt % this.getMaxPerPage();
		if(remainder > 0) {
			pageCount++;
		}
		return pageCount;
	}

	public String getJumpHtmlOptions() {
		StringBuffer sb = new StringBuffer();

		for(int i=0;i < getPageCount();i++) {
			// Values and labels are 1-based, so SearchController subtracts 1 from a posted GOTO
			// value.
			String pageSelected = (i == currentPage) ? "selected=true": "";
			sb.append("<option value=\"");
			sb.append(i+1);
			sb.append("\" ");
			sb.append(pageSelected);
			sb.append(" >");
			sb.append(i+1);
			sb.append("</option>");
		}

		return sb.toString();
	}

	public String[] getCurrentPageIdList() {
		return getPageIdList(this.getCurrentPage());
	}
	public String[] getPageIdList(int newPageNumber) {

		if(newPageNumber == -1) {
			return new String[0];
		}

		// now generate the items for the requested page
		int startPos = (newPageNumber * maxPerPage);
		// The last page ends at the list size; e.g. 5 ids at 2 per page: page 1 gives ids 2 to 3,
		// page 2 only id 4.
		int endPos = (newPageNumber == (this.getPageCount() - 1)) ? this.getSearchIdList().size() : ((newPageNumber * maxPerPage) + maxPerPage);
		String [] returnArray = new String[endPos-startPos];

		for(int i=startPos,j=0;i < endPos;i++,j++) {
			returnArray[j] = (String) this.getSearchIdList().get(i);
		}
		return returnArray;
	}
}
