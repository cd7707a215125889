/*
 * Loads the test profile and checks several results: values reach both the library's properties
 * classes and a class declared here, converted to each field's type; the logback configuration
 * path is published; and a field the loader cannot set makes the whole run fail.
 */
package com.ixnomex.common.zucn.init;

import com.ixnomex.common.zucn.annotation.ConfigurationField;
import com.ixnomex.common.zucn.annotation.ConfigurationProperties;
import com.ixnomex.common.zucn.properties.AppProperties;
import com.ixnomex.common.zucn.properties.NettyTcpProperties;
import com.ixnomex.finalconfig.FinalFieldProperties;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * Runs in src/test/workdir, whose config/ holds the "test" profile.
 */
class PropertiesLoaderTest {

    /**
     * Bound through private static fields, each under its ConfigurationField key with the test
     * prefix.
     */
    @ConfigurationProperties(prefix = "test")
    static class TestProperties {
        @ConfigurationField("count")
        private static int count;
        @ConfigurationField("flag")
        private static boolean flag;
        @ConfigurationField("items")
        private static List<String> items;
        @ConfigurationField("name")
        private static String name;
        @ConfigurationField("label")
        private static String label;
    }

    @Test
    void profileFileBindsEveryAnnotatedClass() throws Exception {
        // A null profile means the one application.properties names, here test.
        PropertiesLoader.run(null, PropertiesLoaderTest.class);

        assertEquals(9301, NettyTcpProperties.getPort());
        assertEquals(1, AppProperties.getProtocolNo());
        assertEquals(Arrays.asList("zucn.data", "zucn.cmd"), AppProperties.getTopicProducers());
        // The loader publishes the absolute path of the profile's logback file as a system
        // property.
        assertEquals(new File("config/logback-test.xml").getAbsolutePath(), System.getProperty("logback.configurationFile"));

        Properties bound = PropertiesLoader.toProperties(TestProperties.class);
        // Values come back typed, as an Integer, a Boolean and a List rather than the raw strings.
        assertEquals(42, bound.get("count"));
        assertEquals(true, bound.get("flag"));
        assertEquals(Arrays.asList("a", "b", "c"), bound.get("items"));
        // Non-ASCII text must come through loading unchanged.
        assertEquals("中-x", bound.get("name"));
        assertEquals("dev-gw", bound.get("label"));
    }

    @Test
    void fieldThatCannotBeBoundFailsTheRun() {
        // A single field that cannot be set turns into an IllegalStateException for the whole run.
        assertThrows(IllegalStateException.class, () -> PropertiesLoader.run(null, FinalFieldProperties.class));
    }
}
