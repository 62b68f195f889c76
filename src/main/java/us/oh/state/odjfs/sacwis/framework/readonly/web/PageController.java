package us.oh.state.odjfs.sacwis.framework.readonly.web;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Pages an id list. currentPage is zero-based, and pages hold maxPerPage ids each.
 */
public class PageController implements Serializable {

    private List searchIdList;
    private int maxPerPage = 10;
    private int actualResultCount = 0;
    /**
     * getNavigationLink overwrites this with the last tabindex it used, so each call continues the
     * numbering from the previous one.
     */
    public String startOfTabIndex = "1";


    /**
     * @FCTYPE:property
     */
    public int currentPage = 0; // represents 1

    static final long serialVersionUID = 170190998114559658L;

    public void setSearchIdList(List list) {
        searchIdList = list;
        // The value is clamped by setCurrentPage, so an empty list leaves currentPage at -1.
        setCurrentPage(0);
    }

    public List getSearchIdList() {
        return searchIdList;
    }

    /**
     * Method: getCurrentPage
     * 
     * This method returns the page number that is currently being requested.
     * 
     * @return the page number that is currently being requested. It is 0
     *         indexed. So If getCurrentPageOneBased() returns 1 this method
     *         will return 0
     */
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Method: setCurrentPage
     * 
     * The method sets the current page number that is being requested.
     * 
     * @param newCurrentPage
     *            Specifies the new page that should be the currently requested
     *            page. It should be 0 indexed. So for the first page, pass 0.
     */
    public void setCurrentPage(int newCurrentPage) {
        // Order matters. The upper clamp runs last, so with no records (page count 0) currentPage
        // ends at -1, not 0.
        currentPage = newCurrentPage;
        if (currentPage < 0)
            currentPage = 0;
        if (currentPage > getPageCount() - 1)
            currentPage = getPageCount() - 1;
    }

    public int getCurrentPageOneBased() {
        return getCurrentPage() + 1;
    }

    /**
     * @return Returns the maxPerPage.
     */
    public int getMaxPerPage() {
        return maxPerPage;
    }

    public int getActualResultCount() {
        return actualResultCount;
    }
    public String getStartOfTabIndex(){
        return startOfTabIndex;
    }
    /**
     * @param newMaxPerPage
     *            The maxPerPage to set.
     */
    public void setMaxPerPage(int newMaxPerPage) {
        maxPerPage = newMaxPerPage;
    }
    public void setActualResultCount(int actualResultCount){
        this.actualResultCount = actualResultCount;
    }
    public void setStartOfTabIndex(String startOfTabIndex){
        this.startOfTabIndex = startOfTabIndex;
    }
    
    public int getRecordCount() {
        if (searchIdList == null) {
            return 0;
        }
        return searchIdList.size();
    }

    /**
     * Method: getPageCount
     * 
     * This method returns the total number of pages that are available.
     * 
     * @return the total number of pages that are available.
     */
    public int getPageCount() {
        int cnt = getRecordCount();
        int pageCount = 0;
        if (cnt > 0) {
            // A maxPerPage of zero throws ArithmeticException once there are records. For example,
            // 23 ids at 10 per page gives 2 plus a remainder of 3, so 3 pages.
            pageCount = cnt / getMaxPerPage();
            int remainder = cnt % getMaxPerPage();
            if (remainder > 0)
                pageCount++;
        }
        return pageCount;
    }

    /**
     * This method creates the HTML select options that represent each page.
     * This allows the user to jump directly to the request page.
     * 
     * @return A HTML blurb representing the jump to page options.
     */
    public String getJumpHtmlOptions() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < getPageCount(); i++) {
            // Option values and labels are one-based, while currentPage is zero-based.
            String pageSelected = i == currentPage ? "selected=true":"";
            sb.append("<option value=\"");
            sb.append(i + 1);
            sb.append("\" ");
            sb.append(pageSelected);
            sb.append(" >");
            sb.append(i + 1);
            sb.append("</option>");
        }
        return sb.toString();
    }

    /**
     * This method returns the HTML link that representst the current users page
     * selection
     * 
     * @return The HTML string representing the page number link.
     */
    public String getNavigationLink() {
        StringBuffer sb = new StringBuffer();
        int tabIndex = 0;
        // isNumeric rejects signs and decimals, so negative or blank values fall back to 1. A
        // digit string too large for an int still makes parseInt throw.
        if(StringUtils.isNotEmpty(getStartOfTabIndex()) && StringUtils.isNumeric(getStartOfTabIndex())){
            tabIndex = Integer.parseInt(getStartOfTabIndex());
        } else {
            tabIndex = 1;
        }
        sb.append("<div class=\"small\" style=\"width: 100%;\" id=\"paging_footer\">");
        sb.append("<table cellpadding=\"0\" cellspacing=\"2\" width=\"100%\">");
        sb.append("<tr>");
        sb.append("<td align=\"right\" valign=\"bottom\">");
        if (getPageCount() > 1) {
            sb.append("<label class=\"labelStyle\">Results Page:</label>&nbsp; &nbsp; ");
        }
        if (getPageCount() >= 2) {

            // First and Previous appear only past the first page and take tabIndex+1 and +2.
            if (currentPage > 0) {
                sb.append("<a tabindex=\""+(tabIndex + 1)+"\" title=\"First Page\" href=\"javascript:readonlyNav('READONLY_VALUE_FIRST_PAGE');\"><label class=\"hidden\">First Page</label><img src=\"images/first_page.gif\" alt=\"First Page\" border=\"0\" align=\"middle\" /></a>");
                sb.append("&nbsp;&nbsp;");
                sb.append("<a tabindex=\""+(tabIndex + 2)+"\" title=\"Previous Page\" href=\"javascript:readonlyNav('READONLY_VALUE_PRIOR_PAGE');\"><label class=\"hidden\">Previous Page</label><img src=\"images/previous_page.gif\" alt=\"Previous Page\" border=\"0\" align=\"middle\" /></a>");
                tabIndex = tabIndex + 2;
            }
            for (int i = 0; i < getPageCount(); i++) {
                // The current page is rendered as plain bold text, but tabIndex still advances for
                // it.
                String highlight = getPageNoForLink(i, currentPage, tabIndex);
                sb.append("&nbsp;");
                sb.append("|&nbsp;" + highlight);
                sb.append("&nbsp;");
                tabIndex +=1;
            }
            // Next and Last appear only before the last page.
            if (currentPage + 1 < getPageCount()){
                tabIndex +=1;
                sb.append("&nbsp;|&nbsp;");
                sb.append("<a tabindex=\""+tabIndex+"\" title=\"Next Page\" href=\"javascript:readonlyNav('READONLY_VALUE_NEXT_PAGE');\"><label class=\"hidden\">Next Page</label><img src=\"images/next_page.gif\" alt=\"Next Page\" border=\"0\" align=\"middle\" /></a>");
                sb.append("&nbsp;&nbsp;");
                tabIndex +=1;
                sb.append("<a tabindex=\""+tabIndex+"\" title=\"Last Page\" href=\"javascript:readonlyNav('READONLY_VALUE_LAST_PAGE');\"><label class=\"hidden\">Last Page</label><img src=\"images/last_page.gif\" alt=\"Last Page\" border=\"0\" align=\"middle\" /></a>");
            }
        }
        sb.append("</td> </tr> </table> </div>");
        // Saves the last tabindex used so the next call continues from it.
        setStartOfTabIndex(String.valueOf(tabIndex));
        return sb.toString();
		
    }
    private String getPageNoForLink(int pageNbr, int currentPage, int tabIndex){
        
    	String stringpage = "0";
		if(pageNbr == currentPage)
			stringpage = "<span class=\"bold\"><span class=\"small\">" + (pageNbr + 1) + "</span></span>" ;
		else 
			stringpage = "<a tabindex=\"" + tabIndex + "\"  title=\"Page\" href=\"javascript:readonlyJumpTo(" + (pageNbr+1) + ");\"> <label class=\"hidden\">Page</label>" + (pageNbr + 1) + "</a>";
		
		return stringpage;	
    }

   /**
    * Method: getCurrentPageIdList
    * 
    * @return the list of dao ids associated with the current page.
    */
    public String[] getCurrentPageIdList(){
        return getPageIdList(getCurrentPage());
    }

    /**
     * Method: getPageIdList
     * 
     * This method returns the list of the primary key ids associated with the
     * passed in page number.
     * 
     * @param newPageNumber
     *            Specifies the page of the result set to return.
     * @return the list of the data objects for the result set. This method
     *         returns an String array of the primary key ids.
     */
    public String[] getPageIdList(int newPageNumber){
        // -1 is the value setCurrentPage leaves for an empty list.
        if (newPageNumber == -1)
            return new String[] {};

        int startPos = newPageNumber * maxPerPage;
        // Only the last page may be short. For example, 23 ids at 10 per page makes page index 2
        // cover positions 20 to 22, which is 3 ids.
        int endPos = (newPageNumber == getPageCount() - 1) ? getSearchIdList()
                .size() : newPageNumber * maxPerPage + maxPerPage;

        String returnArray[] = new String[endPos - startPos];

        for (int i = startPos, j = 0; i < endPos; i++, j++) {
               returnArray[j] = (String) getSearchIdList().get(i);
        }
        return returnArray;
    }
    
	/**
	 * This method calculate the start index of the current page
	 * @return the start index of the current page
	 */	
	public int getCurrentPageStartingIndex(){
		int currentPage = getCurrentPage();
		int maxPerPage = getMaxPerPage();
		// One-based display position. For example, page index 2 at 10 per page starts at 21.
		int startingIndex = currentPage * maxPerPage + 1;
		return startingIndex;
	}
	
	/**
	 * This method calculate the end index of the current page
	 * it should not exceed the total of available rows.
	 * @return the end index of the current page
	 */	
	public int getCurrentPageEndingIndex(){
		int startingIndex = getCurrentPageStartingIndex();
		int maxPerPage = getMaxPerPage();
		int endingIndex = startingIndex + maxPerPage - 1;
		int rowCount = getActualResultCount();
		// The end is capped by actualResultCount and by the list size. For example, start 21 gives
		// end 30, which becomes 25 when actualResultCount is 25. actualResultCount defaults to 0,
		// so it must be set or the end collapses to 0.
		if(endingIndex != rowCount){
		    if(endingIndex > rowCount){
		        endingIndex = rowCount; //make it comply with the total result required
		    } else if(endingIndex >= getRecordCount()){
			    endingIndex = getRecordCount(); //make it comply with the total supported by pagecontroller
		    } else {
		        endingIndex = (endingIndex > (rowCount-1)) ? (rowCount-1) : endingIndex;
		    }
		}
		return endingIndex;
	}   
    
	/**
	 * This method shows result line from pageController to the page.
	 * @return the html of the page result line
	 */	
    public String getPageStatus() {
        StringBuffer status = new StringBuffer();
        
        status.append("<div id=\"paging_header\">");
        status.append("<table cellspacing=\"0\" cellpadding=\"2\" width=\"100%\">");
        status.append("<tr>");
        status.append(" <td><div class=\"small\" style=\"text-align:left\">");
        // With no pages only the count is shown, and since currentPage is then -1 the right side
        // reads "Page 0 of 0".
        if ( getPageCount() > 0 ) { 
        	status.append ( "Result(s) " );
    		status.append (this.getCurrentPageStartingIndex() );
    		status.append ( " to " );
    		status.append ( this.getCurrentPageEndingIndex()  );
    		status.append ( " of " );
    		status.append ( this.getRecordCount() );		
        }
        else {
        	status.append ( "Result(s) " + this.getRecordCount() );
        }
		status.append("</div></td>");
        status.append("<td><div class=\"small\" style=\"text-align:right\">");
        status.append("Page " + (currentPage + 1) + " of "
                + getPageCount());
        status.append("</div></td></tr>");
		status.append(" </table> </div>");
        return status.toString();
    }

    public int getPageCountTest(int cnt, int max) {
        // Same arithmetic as getPageCount but on the given values. A max of zero throws
        // ArithmeticException.
        int pageCount = cnt / max;
        int remainder = cnt % max;
        if (remainder > 0)
            pageCount++;
        return pageCount;
    }
    
    
}
