/*
 * Fetches the next value of a named database sequence, either from a generator bean found through
 * ServiceLocator or, for getNextKeyLocal when the ReadonlyMode system property equals WEB,
 * straight through a PrimaryKeyGeneratorDAO on the read-only JDBC resource. getNextKey and
 * getNextKeyFromEJB share the same bean lookup in getPrimaryKey, and getNextKeyLocal falls back to
 * getNextKey. Every path logs the value it obtains, and logs then rethrows any failure.
 */
package us.oh.state.odjfs.sacwis.framework.primarykeygenerator;

import org.apache.log4j.Logger;

import us.oh.state.odjfs.sacwis.batch.ServiceLocator;
import us.oh.state.odjfs.sacwis.framework.primarykeygenerator.application.ejb.PrimaryKeyGenerator;
import us.oh.state.odjfs.sacwis.framework.primarykeygenerator.application.ejb.dao.PrimaryKeyGeneratorDAO;

/**
 * This is a Utility class to generate next Sequence Value for the EJB
 * 
 *
 */
public class PrimaryKey {

    protected static Logger logger = Logger.getLogger(PrimaryKey.class);
    public static final String USE_EJB= "EJB";
    public static final String USE_DIRECT= "WEB";  
    
    /**
     * Read once when the class loads, so changing the ReadonlyMode property later has no effect;
     * when the property is unset it falls back to EJB, which routes getNextKeyLocal through the
     * bean.
     */
    private static  String useMode =  System.getProperty("ReadonlyMode", USE_EJB);
    
    /**
     * Gets the next sequence value for the given Sequence Name
     * @param sequenceName
     * @return returnValue
     * @throws Exception
     */
    public long getNextKey( String sequenceName) throws Exception {
        // The 0 is only a starting value: on failure the exception is rethrown, so callers never
        // receive it.
        long returnValue = 0;
        try {
            PrimaryKeyGenerator primaryKeyGenerator = getPrimaryKey();
            returnValue = primaryKeyGenerator.getNextVal( sequenceName );
            logger.info(" returnValue value for the sequenceName: " + sequenceName + " =  "+ returnValue);    
        } catch (Exception e) {
            logger.error("PrimaryKey.getNextKey(): " , e);
            // Rethrown after logging so the caller decides how to handle the failure; a failed
            // lookup arrives here already wrapped in a RuntimeException.
            throw e;
        }

        return returnValue;
    }
    
    /**
     * Gets the next sequence value for the given Sequence Name
     * @param sequenceName
     * @return returnValue
     * @throws Exception
     */
    public long getNextKeyFromEJB( String sequenceName) throws Exception {
        long returnValue = 0;
        try {
            PrimaryKeyGenerator primaryKeyGeneratorLocal= getPrimaryKey();
            returnValue = primaryKeyGeneratorLocal.getNextVal( sequenceName );
            logger.info("getNextKeyForLocal(String): returnValue value for the sequenceName: " + sequenceName + " =  "+ returnValue);    
        } catch (Exception e) {
            logger.error("PrimaryKey.getNextKeyForLocal(String): " , e);
            throw e;
        }
        return returnValue;
    }

    /**
     * Gets the next sequence value for the given Sequence Name
     * @param sequenceName
     * @return returnValue
     * @throws Exception
     */
    public long getNextKeyLocal( String sequenceName) throws Exception {
        long returnValue = 0;
        if ( logger.isDebugEnabled() ) {
            logger.debug("PrimaryKey getNextKeyLocal() method begin:");
        }
        
        try {
        	// Only the exact string WEB selects the direct DAO; any other value, including EJB,
        	// takes the bean path.
        	if( useMode != null && USE_DIRECT.equals(useMode)) {
            	if ( logger.isDebugEnabled() ) {
            		logger.debug("Direct DAO");
            	}
        		// A new DAO is built on every call, naming the read-only JDBC resource by its JNDI
        		// name.
        		PrimaryKeyGeneratorDAO primaryKeyGeneratorDAO = new PrimaryKeyGeneratorDAO( "java:comp/env/jdbc/sacwisreadonly" );
        		returnValue = primaryKeyGeneratorDAO.getNextKeyLocal( sequenceName );
        	}
        	else {
            	if ( logger.isDebugEnabled() ) {
            		logger.debug("Through EJB");
            	}
        		// The bean path logs and rethrows its own failures, and the catch below then logs
        		// them again.
        		returnValue = getNextKey(sequenceName);
        	}
            logger.info(" returnValue value for the sequenceName: " + sequenceName + " =  "+ returnValue);
        } catch (Exception e) {
            logger.error("PrimaryKey.getNextKeyLocal(): " , e);
            throw e;
        }
        if ( logger.isDebugEnabled() ) {
            logger.debug("PrimaryKey getNextKeyLocal() method end:");
        }
        return returnValue;
    }
    
    private PrimaryKeyGenerator getPrimaryKey()  throws Exception {
        PrimaryKeyGenerator primaryKeyGenerator=null;
        try {
            // Looked up on every call by the bean interface's fully qualified name through a new
            // ServiceLocator, so no reference is cached.
            primaryKeyGenerator=(PrimaryKeyGenerator) new ServiceLocator().lookup("us.oh.state.odjfs.sacwis.framework.primarykeygenerator.application.ejb.PrimaryKeyGenerator");
         } catch (Exception ex) {
            logger.error( "Cannot Find the EJB Reference" + ex.getMessage());
            logger.error(ex);
            throw new RuntimeException(ex);
         }
        
         return primaryKeyGenerator;        
         }
}
