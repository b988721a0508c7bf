package com.ixrelin.multiartplatform.utils;

import java.util.UUID;

/**
 * Random identifiers.
 */
public class UUIDUtils {

    /**
     * A new random UUID as 32 hex digits without dashes.
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
