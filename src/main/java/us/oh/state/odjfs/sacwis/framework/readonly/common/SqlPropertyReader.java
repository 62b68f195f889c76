/*
 * Loads sql.properties once, eagerly, when the class is initialized, and hands out its texts by
 * key; getSql returns null for a key with no entry.
 */
package us.oh.state.odjfs.sacwis.framework.readonly.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The one reader of the SQL texts kept by key in sql.properties on the classpath.
 */
public class SqlPropertyReader {

    private static final SqlPropertyReader instance = new SqlPropertyReader();

    private Properties sqlProperties = new Properties();

    private SqlPropertyReader() {
        // A load failure here happens during class initialization, so callers see it as an
        // ExceptionInInitializerError on first use.
        try (InputStream in = SqlPropertyReader.class.getResourceAsStream("/sql.properties")) {
            sqlProperties.load(in);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static SqlPropertyReader getInstance() {
        return instance;
    }

    public String getSql(String key) {
        return sqlProperties.getProperty(key);
    }
}
