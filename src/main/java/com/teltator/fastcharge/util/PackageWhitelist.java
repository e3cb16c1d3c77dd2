/*
 * Public mutable list of package names, holding one entry once the class is loaded.
 */
package com.teltator.fastcharge.util;

import java.util.ArrayList;
import java.util.List;

public class PackageWhitelist {
    public static final List whitelist;

    static {
        whitelist = new ArrayList();
        whitelist.add("com.teltator.fast.charge");
    }
}
