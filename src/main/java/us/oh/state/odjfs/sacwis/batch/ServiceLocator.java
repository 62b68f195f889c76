package us.oh.state.odjfs.sacwis.batch;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Finds what the container binds in JNDI: the EJBs under their interfaces' fully qualified names,
 * and the data sources under their java:comp/env names.
 */
public class ServiceLocator {

    public Object lookup(String name) throws NamingException {
        return new InitialContext().lookup(name);
    }
}
