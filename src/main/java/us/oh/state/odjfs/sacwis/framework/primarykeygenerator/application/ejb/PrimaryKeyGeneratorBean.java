package us.oh.state.odjfs.sacwis.framework.primarykeygenerator.application.ejb;

import us.oh.state.odjfs.sacwis.framework.primarykeygenerator.application.ejb.dao.PrimaryKeyGeneratorDAO;

/**
 * The bean behind PrimaryKeyGenerator: takes the next value of a sequence from the read-only data
 * source.
 */
public class PrimaryKeyGeneratorBean implements PrimaryKeyGenerator {

    public long getNextVal(String sequenceName) throws Exception {
        return new PrimaryKeyGeneratorDAO("java:comp/env/jdbc/sacwisreadonly").getNextKeyLocal(sequenceName);
    }
}
