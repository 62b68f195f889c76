/*
 * Checks that keys come from the PEOPLE_SEQ sequence of the test database and that an unknown
 * sequence surfaces as an SQLException naming it.
 */
package us.oh.state.odjfs.sacwis.framework.primarykeygenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.SQLException;

import org.junit.BeforeClass;
import org.junit.Test;

import us.oh.state.odjfs.sacwis.framework.Container;
import us.oh.state.odjfs.sacwis.framework.primarykeygenerator.application.ejb.dao.PrimaryKeyGeneratorDAO;

public class PrimaryKeyTest {

    @BeforeClass
    public static void bind() throws Exception {
        Container.bind();
    }

    @Test
    public void keysComeFromTheSequenceThroughTheEjbAndTheDao() throws Exception {
        long first = new PrimaryKey().getNextKeyLocal("PEOPLE_SEQ");
        long second = new PrimaryKeyGeneratorDAO("java:comp/env/jdbc/sacwisreadonly").getNextKeyLocal("PEOPLE_SEQ");
        assertTrue(first >= 1000);
        // Both calls draw on the one sequence, so the DAO's value is exactly one more than the
        // value taken through PrimaryKey.
        assertEquals(first + 1, second);
    }

    @Test
    public void unknownSequenceIsRethrown() throws Exception {
        try {
            new PrimaryKey().getNextKeyLocal("NO_SUCH_SEQ");
            fail();
        } catch (SQLException e) {
            // The database's own SQLException is expected to reach the caller unwrapped.
            assertTrue(e.getMessage().contains("NO_SUCH_SEQ"));
        }
    }
}
