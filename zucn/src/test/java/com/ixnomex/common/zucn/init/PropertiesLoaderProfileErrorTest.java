/*
 * Expects PropertiesLoader.run to throw IOException both when the named profile does not exist and
 * when no profile is given and application.properties names an empty one.
 */
package com.ixnomex.common.zucn.init;

import java.io.IOException;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * Runs in src/test/workdir-empty-profile, whose application.properties has an empty profile.
 */
class PropertiesLoaderProfileErrorTest {

    @Test
    void missingOrEmptyProfileThrows() {
        assertThrows(IOException.class, () -> PropertiesLoader.run("missing", PropertiesLoaderProfileErrorTest.class));
        assertThrows(IOException.class, () -> PropertiesLoader.run(null, PropertiesLoaderProfileErrorTest.class));
    }
}
