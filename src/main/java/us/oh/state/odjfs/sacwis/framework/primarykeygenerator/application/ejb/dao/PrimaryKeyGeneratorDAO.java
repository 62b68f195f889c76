/*
 * Takes one value from a named database sequence per call: each call looks up the data source by
 * its JNDI name, opens a connection, runs a one-row query and returns its first column as a long.
 */
package us.oh.state.odjfs.sacwis.framework.primarykeygenerator.application.ejb.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.sql.DataSource;

import us.oh.state.odjfs.sacwis.batch.ServiceLocator;

/**
 * Reads the next value of a database sequence through the data source bound at the given JNDI
 * name.
 */
public class PrimaryKeyGeneratorDAO {

    private String dataSourceJndiName;

    public PrimaryKeyGeneratorDAO(String dataSourceJndiName) {
        this.dataSourceJndiName = dataSourceJndiName;
    }

    public long getNextKeyLocal(String sequenceName) throws Exception {
        DataSource dataSource = (DataSource) new ServiceLocator().lookup(dataSourceJndiName);
        try (Connection connection = dataSource.getConnection();
                PreparedStatement statement = connection.prepareStatement("select nextval(?)")) {
            // The sequence name goes in as a bind parameter, so an unknown name fails in the
            // database with an SQLException that propagates to the caller.
            statement.setString(1, sequenceName);
            try (ResultSet resultSet = statement.executeQuery()) {
                resultSet.next();
                return resultSet.getLong(1);
            }
        }
    }
}
