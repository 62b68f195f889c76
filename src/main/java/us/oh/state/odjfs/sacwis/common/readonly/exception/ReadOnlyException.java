package us.oh.state.odjfs.sacwis.common.readonly.exception;

/**
 * Thrown when the SQL of a read-only view cannot be built.
 */
public class ReadOnlyException extends Exception {

    public ReadOnlyException(String message) {
        super(message);
    }
}
