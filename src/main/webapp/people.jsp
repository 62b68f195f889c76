<%@ page import="java.net.URLEncoder, java.util.*, org.apache.commons.beanutils.*, org.apache.commons.lang.StringEscapeUtils,
    us.oh.state.odjfs.sacwis.framework.primarykeygenerator.PrimaryKey, us.oh.state.odjfs.sacwis.framework.readonly.common.ReadOnlyConfig,
    us.oh.state.odjfs.sacwis.framework.readonly.web.*, us.oh.state.odjfs.sacwis.framework.search.web.SearchController" %>
<%!
    // Writes the rows as a table, one cell a column.
    void writeRows(JspWriter out, Collection rows) throws java.io.IOException {
        out.print("<table class=\"rows\">");
        for (Iterator it = rows.iterator(); it.hasNext();) {
            DynaBean row = (DynaBean) it.next();
            out.print("<tr>");
            DynaProperty[] columns = row.getDynaClass().getDynaProperties();
            for (int i = 0; i < columns.length; i++) {
                out.print("<td>" + StringEscapeUtils.escapeHtml(String.valueOf(row.get(columns[i].getName()))) + "</td>");
            }
            out.print("</tr>");
        }
        out.print("</table>");
    }

    ReadOnlyConfig config(String readOnlyKey, String dynamicSql) {
        ReadOnlyConfig config = new ReadOnlyConfig();
        config.setReadOnlyKey(readOnlyKey);
        config.setDynamicSql(dynamicSql);
        return config;
    }
%>
<%
    // Each part is kept in the session and answers the links it wrote.
    SearchController search = (SearchController) session.getAttribute("searchController");
    if (search == null) {
        search = new SearchController("people");
        session.setAttribute("searchController", search);
    }
    search.isSearchNavAction(request);
    List sorts = Arrays.asList(new String[] {"LAST_NAME", "LAST_NAME desc", "FIRST_NAME", "COUNTY, LAST_NAME"});
    if (sorts.contains(request.getParameter("sort"))) {
        search.sortResults(request.getParameter("sort"));
    }

    ReadOnlyController readOnly = (ReadOnlyController) session.getAttribute("readOnlyController");
    if (readOnly == null) {
        readOnly = new ReadOnlyController();
        readOnly.getData(config("people", null));
        session.setAttribute("readOnlyController", readOnly);
    }
    readOnly.loadNextPageData(request);

    ReadOnlyController queries = new ReadOnlyController();
    PageIterator iterator = (PageIterator) session.getAttribute(PageIterator.PAGE_ITERATOR);
    if (iterator == null) {
        List rows = queries.getDataForScalar(config("people", null)).getSearchPageRows();
        iterator = new PageIterator(10, "people.jsp", new ArrayList(rows), 0, Math.min(10, rows.size()) - 1, 1);
        session.setAttribute(PageIterator.PAGE_ITERATOR, iterator);
    }

    String county = request.getParameter("county") == null ? "Franklin" : request.getParameter("county");
%>
<html>
<head>
<title>People</title>
<link rel="stylesheet" href="styles.css" />
<script src="paging.js"></script>
</head>
<body>
<p>New key from PEOPLE_SEQ: <%= new PrimaryKey().getNextKeyLocal("PEOPLE_SEQ") %></p>

<h2>Search</h2>
<p class="small">Sort by:
<% for (Iterator it = sorts.iterator(); it.hasNext();) { String sort = (String) it.next(); %>
  <a href="people.jsp?sort=<%= URLEncoder.encode(sort, "UTF-8") %>"><%= sort %></a>
<% } %></p>
<% writeRows(out, search.getPageResults()); %>
<p class="small">Page <%= search.getPageController().getCurrentPageOneBased() %> of <%= search.getPageController().getPageCount() %> &nbsp;
<% String[] navs = {"FIRST", "PRIOR", "NEXT", "LAST"};
   for (int i = 0; i < navs.length; i++) { %>
  <a href="people.jsp?searchAction=SEARCH_ACTION_NAV&amp;searchValue=SEARCH_VALUE_<%= navs[i] %>_PAGE"><%= navs[i].toLowerCase() %></a>
<% } %>
  &nbsp; Go to <select onchange="location.href = 'people.jsp?searchAction=SEARCH_ACTION_GOTO&searchValue=' + this.value;"><%= search.getPageController().getJumpHtmlOptions() %></select></p>

<h2>Read-only view</h2>
<form name="readonlyForm" action="people.jsp"><input type="hidden" name="searchAction" /><input type="hidden" name="searchValue" /></form>
<%= readOnly.getPageController().getPageStatus() %>
<% writeRows(out, readOnly.getPageResults()); %>
<%= readOnly.getPageController().getNavigationLink() %>
<p class="small">Go to <select onchange="readonlyJumpTo(this.value);"><%= readOnly.getPageController().getJumpHtmlOptions() %></select></p>

<h2>Page iterator</h2>
<%= iterator.getPageStatus() %>
<% writeRows(out, new ArrayList(iterator.getPageResults()).subList(iterator.getPagingStartIndex(), Math.min(iterator.getPagingEndIndex() + 1, iterator.getRecordCount()))); %>
<%= iterator.getNavigationLink() %>

<h2>People by county</h2>
<% List counties = queries.getDataForComplexSql(config(null, "select COUNTY, count(*) as PEOPLE from PEOPLE group by COUNTY order by COUNTY")).getSearchPageRows();
   writeRows(out, counties);
   for (Iterator it = counties.iterator(); it.hasNext();) { String name = (String) ((DynaBean) it.next()).get("county"); %>
  <a href="people.jsp?county=<%= URLEncoder.encode(name, "UTF-8") %>"><%= name %></a>
<% } %>
<h3><%= StringEscapeUtils.escapeHtml(county) %></h3>
<% writeRows(out, queries.executeSQLReturnRS("select ID, LAST_NAME, FIRST_NAME from PEOPLE where COUNTY = ? order by ID", new Object[] {county}).getRows()); %>
</body>
</html>
