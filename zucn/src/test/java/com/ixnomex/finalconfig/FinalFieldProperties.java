package com.ixnomex.finalconfig;

import com.ixnomex.common.zucn.annotation.ConfigurationField;
import com.ixnomex.common.zucn.annotation.ConfigurationProperties;

/**
 * A field that cannot be bound. Kept out of com.ixnomex.common.zucn, which every run scans.
 */
@ConfigurationProperties(prefix = "test")
public class FinalFieldProperties {
    @ConfigurationField("count")
    private static final Integer count = 0;
}
