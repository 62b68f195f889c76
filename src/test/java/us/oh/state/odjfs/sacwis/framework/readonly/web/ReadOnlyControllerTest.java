/*
 * Tests ReadOnlyController against the people table of the H2 database bound by Container: paging
 * through 25 rows 10 at a time by navigation and go-to requests, loading all rows on one page for
 * scalar and complex SQL, running parameterized SQL, and showing an empty result. Requests are
 * built with Container.request, which supplies only the searchAction and searchValue parameters.
 */
package us.oh.state.odjfs.sacwis.framework.readonly.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static us.oh.state.odjfs.sacwis.framework.Container.ids;
import static us.oh.state.odjfs.sacwis.framework.Container.range;
import static us.oh.state.odjfs.sacwis.framework.Container.request;

import java.util.Arrays;
import java.util.Collections;

import org.apache.commons.beanutils.RowSetDynaClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import us.oh.state.odjfs.sacwis.framework.Container;
import us.oh.state.odjfs.sacwis.framework.readonly.common.ReadOnlyConfig;

public class ReadOnlyControllerTest {

    /**
     * A fresh controller and config exist for each test, since JUnit creates a new instance per
     * test method.
     */
    private ReadOnlyController controller = new ReadOnlyController();
    private ReadOnlyConfig config = new ReadOnlyConfig();

    @BeforeClass
    public static void bind() throws Exception {
        Container.bind();
    }

    @Before
    public void setUp() {
        config.setReadOnlyKey("people");
    }

    @Test
    public void pagesAndNavigatesByRequest() {
        controller.getData(config);
        assertEquals(range(1, 10), ids(controller.getPageResults()));

        assertTrue(controller.loadNextPageData(request("READONLY_ACTION_NAV", "READONLY_VALUE_LAST_PAGE")));
        // The last page of 25 rows at 10 per page is page 3, holding ids 21 to 25.
        assertEquals(range(21, 25), ids(controller.getPageResults()));
        String status = controller.getPageController().getPageStatus();
        assertTrue(status, status.contains("Result(s) 21 to 25 of 25") && status.contains("Page 3 of 3"));

        assertTrue(controller.loadNextPageData(request("READONLY_ACTION_GOTO", "2")));
        assertEquals(range(11, 20), ids(controller.getPageResults()));
        String links = controller.getPageController().getNavigationLink();
        assertTrue(links, links.contains("readonlyJumpTo(3)") && links.contains("readonlyNav('READONLY_VALUE_PRIOR_PAGE')"));
        assertFalse(controller.loadNextPageData(request("", "")));

        // Setting a new id list, here 11 ids, is expected to reset the current page to 0.
        controller.getPageController().setSearchIdList(Collections.nCopies(11, "1"));
        assertEquals(0, controller.getPageController().getCurrentPage());
    }

    @Test
    public void scalarAndComplexDataComeOnOnePage() {
        controller.getDataForScalar(config);
        assertEquals(range(1, 25), ids(controller.getPageResults()));
        assertEquals(1, controller.getPageController().getPageCount());

        config.setDynamicSql("select COUNTY, count(*) from PEOPLE group by COUNTY order by COUNTY");
        // The ids are the first column as Strings, so a grouped query yields county names; four
        // counties give four ids and four rows.
        assertEquals(Arrays.asList("Cuyahoga", "Franklin", "Hamilton", "Summit"), controller.getDataForComplexSql(config).getIdList());
        assertEquals(4, controller.getPageResults().size());

        controller.clearPageResults();
        assertTrue(controller.getPageResults().isEmpty());
        assertEquals(0, controller.getPageController().getRecordCount());
    }

    @Test
    public void executesSqlWithParameters() {
        RowSetDynaClass rows = controller.executeSQLReturnRS("select ID from PEOPLE where COUNTY = ?", new Object[] {"Summit"});
        // ID values come back from H2 as Integers, matching the boxed ints of the expected list;
        // these are the five people in Summit.
        assertEquals(Arrays.asList(5, 9, 14, 18, 23), ids(rows.getRows()));
    }

    @Test
    public void queryWithNoRowsShowsAnEmptyPage() {
        config.setDynamicSql("select ID from PEOPLE where 1 = 0");
        controller.getData(config);
        assertTrue(controller.getPageResults().isEmpty());
        String status = controller.getPageController().getPageStatus();
        // No rows give Result(s) 0 followed directly by markup, Page 0 of 0, and no anchor links.
        assertTrue(status, status.contains("Result(s) 0<") && status.contains("Page 0 of 0"));
        assertFalse(controller.getPageController().getNavigationLink().contains("<a"));
        // Navigating on an empty result still counts as handled and returns true, with the page
        // left empty.
        assertTrue(controller.loadNextPageData(request("READONLY_ACTION_NAV", "READONLY_VALUE_NEXT_PAGE")));
        assertTrue(controller.getPageResults().isEmpty());
    }
}
