/*
 * Tests paging over a list of 25 rows shown 10 per page: the links and status text the iterator
 * renders, and PageIteratorAction, which reads the iterator from the session and the page from the
 * request, stores the next iterator back in the session and forwards to its return path. Mockito
 * builds the requests and sessions, and an ArgumentCaptor reads back what the action stored.
 */
package us.oh.state.odjfs.sacwis.framework.readonly.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.ArrayList;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForward;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class PageIteratorTest {

    /**
     * The first page of 25 rows at 10 per page; 25 rows make three pages of 10, 10 and 5.
     */
    private PageIterator first = new PageIterator(10, "people.jsp", new ArrayList(Collections.nCopies(25, "row")), 0, 9, 1);

    @Test
    public void linksLeadThroughIteratePage() {
        String links = first.getNavigationLink();
        assertTrue(links, links.contains("href=\"IteratePage.do?returnPath=/people.jsp&amp;page=2\""));
        assertTrue(links, links.contains("page=READONLY_VALUE_NEXT_PAGE") && links.contains("page=READONLY_VALUE_LAST_PAGE"));
        assertFalse(links, links.contains("READONLY_VALUE_FIRST_PAGE"));
        assertTrue(first.getPageStatus().contains("Result(s) 1 - 10 of 25"));
    }

    @Test
    public void actionMovesTheSessionsIteratorAndForwardsBack() {
        PageIterator second = iterate(first, "2");
        assertEquals(2, second.getCurrentPage());
        // Indexes are zero-based and inclusive: page 2 at 10 per page covers 10 to 19.
        assertEquals(10, second.getPagingStartIndex());
        assertEquals(19, second.getPagingEndIndex());

        PageIterator last = iterate(second, "READONLY_VALUE_LAST_PAGE");
        // The last page holds the remaining 5 of 25 rows, so it counts 21 to 25.
        assertTrue(last.getPageStatus(), last.getPageStatus().contains("Result(s) 21 - 25 of 25") && last.getPageStatus().contains("Page 3 of 3"));
        assertTrue(last.getNavigationLink().contains("page=READONLY_VALUE_FIRST_PAGE"));
        assertFalse(last.getNavigationLink().contains("READONLY_VALUE_NEXT_PAGE"));
    }

    @Test
    public void concurrentRequestsKeepToTheirOwnSessions() {
        final PageIteratorAction action = new PageIteratorAction();
        final HttpServletRequest other = request(first, "3");
        HttpServletRequest mine = request(first, "2");
        // the other user's request runs while this one is between reading and storing its iterator
        when(mine.getParameter(PageIterator.PAGE)).thenAnswer(invocation -> {
            action.execute(null, null, other, null);
            return "2";
        });
        // Each session mock must receive only the iterator for its own page, so any state shared
        // between the two executions would show up as a wrong page in one session.
        action.execute(null, null, mine, null);
        assertEquals(2, stored(mine).getCurrentPage());
        assertEquals(3, stored(other).getCurrentPage());
    }

    private PageIterator iterate(PageIterator current, String page) {
        HttpServletRequest request = request(current, page);
        ActionForward forward = new PageIteratorAction().execute(null, null, request, null);
        // The action forwards to the return path with a leading slash, /people.jsp for people.jsp.
        assertEquals("/people.jsp", forward.getPath());
        return stored(request);
    }

    private HttpServletRequest request(PageIterator current, String page) {
        HttpSession session = mock(HttpSession.class);
        HttpServletRequest request = mock(HttpServletRequest.class);
        when(request.getSession()).thenReturn(session);
        when(request.getParameter(PageIterator.PAGE)).thenReturn(page);
        when(session.getAttribute(PageIterator.PAGE_ITERATOR)).thenReturn(current);
        return request;
    }

    private PageIterator stored(HttpServletRequest request) {
        ArgumentCaptor<PageIterator> next = ArgumentCaptor.forClass(PageIterator.class);
        // verify expects exactly one setAttribute call on the session, so an action that stores
        // twice, or not at all, fails here.
        verify(request.getSession()).setAttribute(eq(PageIterator.PAGE_ITERATOR), next.capture());
        return next.getValue();
    }
}
