package us.oh.state.odjfs.sacwis.framework.search.common;

import java.util.ArrayList;
import java.util.List;

public class SearchUtility {

    /**
     * Splits a comma-separated sort string, such as "LAST_NAME desc, FIRST_NAME", into its trimmed
     * entries.
     */
    public static List getOrderByListFromString(String sortListString) {
        List orderByList = new ArrayList();
        String[] entries = sortListString.split(",");
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].trim().length() > 0) {
                orderByList.add(entries[i].trim());
            }
        }
        return orderByList;
    }
}
