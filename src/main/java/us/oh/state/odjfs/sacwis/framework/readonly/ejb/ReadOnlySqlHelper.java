/*
 * Declares one method that builds SQL text from a criteria object, a connector type and a suffix,
 * and gives every implementation a shared logger and SqlPropertyReader instance.
 */
package us.oh.state.odjfs.sacwis.framework.readonly.ejb;

import org.apache.log4j.Logger;

import us.oh.state.odjfs.sacwis.common.readonly.exception.ReadOnlyException;
import us.oh.state.odjfs.sacwis.framework.readonly.common.SqlPropertyReader;

public interface ReadOnlySqlHelper
{
    public static final Logger logger = Logger.getLogger(ReadOnlySqlHelper.class);

    public static final SqlPropertyReader spr = SqlPropertyReader.getInstance();
    
    public String buildComplexSql(Object criteria, String connectorType, String sqlSuffix) throws ReadOnlyException;
    
}
