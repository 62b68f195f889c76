/*
 * Sets up, for tests, the JNDI bindings that the main code looks up: an in-memory H2 database
 * under the read-only data source name, and the two beans under their interfaces' names. It also
 * builds mock requests and helpers for comparing row ids.
 */
package us.oh.state.odjfs.sacwis.framework;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.DynaBean;
import org.eclipse.jetty.jndi.NamingUtil;
import org.h2.jdbcx.JdbcDataSource;
import org.mockito.Mockito;

import us.oh.state.odjfs.sacwis.framework.primarykeygenerator.application.ejb.PrimaryKeyGenerator;
import us.oh.state.odjfs.sacwis.framework.primarykeygenerator.application.ejb.PrimaryKeyGeneratorBean;
import us.oh.state.odjfs.sacwis.framework.search.ejb.SearchSvc;
import us.oh.state.odjfs.sacwis.framework.search.ejb.SearchSvcBean;

/**
 * Makes the JNDI bindings that the container makes: the sample database and the two beans.
 */
public class Container {

    /**
     * Guards bind so that test classes sharing one JVM bind only once; any later call returns at
     * once.
     */
    private static boolean bound;

    public static synchronized void bind() throws Exception {
        if (bound) {
            return;
        }
        JdbcDataSource dataSource = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes,
        // so data and sequence values persist across lookups; INIT runs people.sql from the
        // classpath when a connection opens.
        dataSource.setURL("jdbc:h2:mem:sacwis;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:people.sql'");
        InitialContext context = new InitialContext();
        // NamingUtil.bind creates the intermediate subcontexts of the compound name.
        NamingUtil.bind(context, "java:comp/env/jdbc/sacwisreadonly", dataSource);
        NamingUtil.bind(context, PrimaryKeyGenerator.class.getName(), new PrimaryKeyGeneratorBean());
        NamingUtil.bind(context, SearchSvc.class.getName(), new SearchSvcBean());
        bound = true;
    }

    public static HttpServletRequest request(String searchAction, String searchValue) {
        HttpServletRequest request = Mockito.mock(HttpServletRequest.class);
        Mockito.when(request.getParameter("searchAction")).thenReturn(searchAction);
        Mockito.when(request.getParameter("searchValue")).thenReturn(searchValue);
        return request;
    }

    /** The ids of the rows, to compare with a range. */
    public static List ids(List rows) {
        List ids = new ArrayList();
        for (Iterator it = rows.iterator(); it.hasNext();) {
            // RowSetDynaClass lowercases column names by default, so the ID column is read as id;
            // range builds Integers, so the comparison holds only when the column comes back as
            // Integer.
            ids.add(((DynaBean) it.next()).get("id"));
        }
        return ids;
    }

    public static List range(int from, int to) {
        List ids = new ArrayList();
        for (int i = from; i <= to; i++) {
            ids.add(Integer.valueOf(i));
        }
        return ids;
    }
}
