/*
 * Exercises SearchController over the "people" search, with the search service bound in a JNDI
 * context under its interface's class name, which Container prepares once for the class. The tests
 * cover paging of 25 rows in pages of ten, navigation driven by request values, sorting, where
 * clauses that narrow or empty the result, and an unbound service. The last test unbinds the
 * shared service and rebinds it in a finally block, so tests that run after it, in any order,
 * still find it.
 */
package us.oh.state.odjfs.sacwis.framework.search.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static us.oh.state.odjfs.sacwis.framework.Container.ids;
import static us.oh.state.odjfs.sacwis.framework.Container.range;
import static us.oh.state.odjfs.sacwis.framework.Container.request;

import java.util.ArrayList;
import java.util.Collections;

import javax.naming.InitialContext;

import org.apache.commons.beanutils.DynaBean;
import org.junit.BeforeClass;
import org.junit.Test;

import us.oh.state.odjfs.sacwis.framework.Container;
import us.oh.state.odjfs.sacwis.framework.search.ejb.SearchSvc;
import us.oh.state.odjfs.sacwis.framework.search.ejb.SearchSvcBean;

public class SearchControllerTest {

    @BeforeClass
    public static void bind() throws Exception {
        Container.bind();
    }

    @Test
    public void pagesNavigatesByRequestAndSorts() {
        SearchController controller = new SearchController("people");
        // 25 rows at ten per page give three pages, the last holding five.
        assertEquals(25, controller.getPageController().getActualResultCount());
        assertEquals(3, controller.getPageController().getPageCount());
        assertEquals(range(1, 10), ids(controller.getPageResults()));

        // NAV with NEXT_PAGE moves from rows 1–10 to rows 11–20; GOTO takes a page number, and "1"
        // brings back rows 1–10.
        assertTrue(controller.isSearchNavAction(request("SEARCH_ACTION_NAV", "SEARCH_VALUE_NEXT_PAGE")));
        assertEquals(range(11, 20), ids(controller.getPageResults()));
        assertTrue(controller.isSearchNavAction(request("SEARCH_ACTION_GOTO", "1")));
        assertEquals(range(1, 10), ids(controller.getPageResults()));
        // Replacing the id list resets the current page to 0, even though eleven ids span two
        // pages.
        controller.getPageController().setSearchIdList(Collections.nCopies(11, "1"));
        assertEquals(0, controller.getPageController().getCurrentPage());

        controller.sortResults("LAST_NAME desc, FIRST_NAME");
        assertEquals(0, controller.getPageController().getCurrentPage());
        assertEquals("Zimmer", ((DynaBean) controller.getPageResults().get(0)).get("last_name"));
        // The fifth row of the last page is expected to be id 1, so that page holds at least five
        // rows after the sort.
        controller.gotoLastPage();
        assertEquals(Integer.valueOf(1), ids(controller.getPageResults()).get(4));
    }

    @Test
    public void whereListNarrowsTheSearchAndNoRowsGiveAnEmptyPage() {
        SearchController franklin = new SearchController("people", Collections.singletonList("COUNTY = 'Franklin'"));
        assertEquals(9, franklin.getPageController().getActualResultCount());

        // "1 = 0" matches no rows, so there are no pages; moving to the next page must still leave
        // an empty page and an empty id array.
        SearchController none = new SearchController("people", Collections.singletonList("1 = 0"), new ArrayList());
        assertEquals(0, none.getPageController().getPageCount());
        none.gotoNextPage();
        assertEquals(0, none.getPageResults().size());
        assertEquals(0, none.getPageController().getCurrentPageIdList().length);
    }

    @Test
    public void missingServiceGivesAnEmptyResult() throws Exception {
        new InitialContext().unbind(SearchSvc.class.getName());
        try {
            SearchController controller = new SearchController("people");
            assertEquals(0, controller.getPageController().getActualResultCount());
            assertEquals(0, controller.getPageResults().size());
            assertEquals("", controller.getPageController().getJumpHtmlOptions());
        } finally {
            new InitialContext().bind(SearchSvc.class.getName(), new SearchSvcBean());
        }
    }
}
