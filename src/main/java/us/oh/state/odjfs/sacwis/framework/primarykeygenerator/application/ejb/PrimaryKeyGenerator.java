package us.oh.state.odjfs.sacwis.framework.primarykeygenerator.application.ejb;

/**
 * The EJB interface; the container binds its bean under this interface's fully qualified name.
 */
public interface PrimaryKeyGenerator {

    public long getNextVal(String sequenceName) throws Exception;
}
