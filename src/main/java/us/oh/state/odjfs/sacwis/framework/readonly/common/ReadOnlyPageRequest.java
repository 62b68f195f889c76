package us.oh.state.odjfs.sacwis.framework.readonly.common;

import java.io.Serializable;

/**
 * Asks for the rows of a read-only view whose ids are given.
 */
public class ReadOnlyPageRequest implements Serializable {

    private ReadOnlyConfig searchConfig;
    private String[] ids;

    public ReadOnlyPageRequest(ReadOnlyConfig searchConfig, String[] ids) {
        this.searchConfig = searchConfig;
        this.ids = ids;
    }

    public ReadOnlyConfig getSearchConfig() {
        return searchConfig;
    }

    public String[] getIds() {
        return ids;
    }
}
