/*
 * Binds configuration files to static fields. run loads config/application.properties relative to
 * the working directory, overlays config/application-<profile>.properties on it and points logback
 * at a config file. It then collects classes annotated with ConfigurationProperties from
 * com.ixnomex.common.zucn and the caller's packages, and handleField writes the converted values
 * into their annotated fields. toProperties reads annotated fields back out.
 */
package com.ixnomex.common.zucn.init;

import com.ixnomex.common.zucn.annotation.ConfigurationField;
import com.ixnomex.common.zucn.annotation.ConfigurationProperties;
import com.ixnomex.common.zucn.constant.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.reflections.Reflections;

public class PropertiesLoader {
    private static final String PROPERTIES_SPLIT_REG = "(.*)(\\$\\{.*})";
    private static Pattern PROPERTIES_SPLIT_REG_PATTERN = Pattern.compile(PROPERTIES_SPLIT_REG);

    /**
     * Turns each class into its package name and delegates. With no classes it returns before any
     * file is read, unlike the String overload.
     */
    public static void run(String argsProfile,Class... primaryClazz) throws IOException {
        if (primaryClazz == null || primaryClazz.length == 0) {
            return;
        }
        List<String> packages=new ArrayList<>(primaryClazz.length);
        for (Class<?> aClass : primaryClazz) {
            packages.add(aClass.getPackage().getName());
        }
       run(argsProfile,packages.toArray(new String[0]));
    }

    /**
     * Properties are loaded and logback configured before the empty-package check, so a missing
     * config file throws IOException even when there is nothing to bind.
     */
    public static void run(String argsProfile,String... primaryPackage) throws IOException {
        Properties properties=getProperties(argsProfile);
        if (primaryPackage == null || primaryPackage.length == 0) {
            return;
        }
        Reflections reflections = new Reflections("com.ixnomex.common.zucn");
        // The library's own package is always scanned, and the HashSet merges classes found by
        // more than one scan, so each class is bound once per run.
        Set<Class<?>> classSet = new HashSet<>(reflections.getTypesAnnotatedWith(ConfigurationProperties.class));
        for (String pkg : primaryPackage) {
            reflections = new Reflections(pkg);
            classSet.addAll(reflections.getTypesAnnotatedWith(ConfigurationProperties.class));
        }

        handleField(classSet,properties);
    }

    /**
     * For profile "dev" this reads config/application-dev.properties, and it throws IOException
     * when the file does not exist, so a profile file is required.
     */
    private static Properties loadProfileProperties(String profileName) throws IOException {
        String pPath = Constant.CONFIG + File.separator + Constant.APPLICATION + "-" + profileName + Constant.DOT_PROPERTIES;
        File profileFile = new File(pPath);
        if (!profileFile.exists()) {
            throw new IOException(pPath + ".not found. 'profile' field config");
        }
        Properties profileProperties = new Properties();
        try (FileInputStream in = new FileInputStream(profileFile)) {
            profileProperties.load(in);
        }
        profileProperties.remove("profile");
        return profileProperties;
    }

    private static Properties getProperties(String argsProfile) throws IOException {
        String pathname = Constant.CONFIG + File.separator + Constant.APPLICATION_PROPERTIES;
        File applicationFile = new File(pathname);
        if (!applicationFile.exists()) {
            throw new IOException(pathname + " not found. application exit");
        }
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(applicationFile)) {
            properties.load(in);
        }
        // An explicit profile argument wins; otherwise the profile key of application.properties
        // is used, and a blank value there is an error. If neither gives a profile, the path
        // becomes something like config/application-null.properties and loading fails unless that
        // file exists.
        if (argsProfile == null || argsProfile.trim().length() == 0) {
            if(properties.containsKey("profile")){
                String profile = properties.get("profile").toString();
                if (profile == null || profile.trim().length() == 0) {
                    throw new IOException("application.properties 'profile' field can not be empty!!");
                }
                argsProfile = profile;
            }
        }

        Properties profileProperties = loadProfileProperties(argsProfile);
        if (!profileProperties.isEmpty()) {
            profileProperties.forEach(properties::put);
        }
        setLogback(argsProfile);
        return properties;
    }

    /**
     * Prefers config/logback-<profile>.xml, falls back to config/logback.xml, and leaves the
     * property unset when neither exists. Logback reads logback.configurationFile when it
     * initializes, so this only takes effect if that happens after run.
     */
    private static void setLogback(String profile) {
        String logback = String.format(Constant.LOGBACK_PATTERN, profile);
        File file = new File(Constant.CONFIG + File.separator + logback);
        if (!file.exists()) {
            file = new File(Constant.CONFIG + File.separator + Constant.DEFAULT_LOGBACK);
            if (!file.exists()) {
                return;
            }
        }
        System.setProperty("logback.configurationFile", file.getAbsolutePath());
    }

    private static void handleField(Set<Class<?>> classSet,Properties properties) {
        for (Class<?> clazz : classSet) {
            Field[] declaredFields = clazz.getDeclaredFields();
            if (declaredFields == null || declaredFields.length == 0) {
                continue;
            }
            ConfigurationProperties annotation = clazz.getAnnotation(ConfigurationProperties.class);
            String prefix = annotation.prefix();
            for (Field field : declaredFields) {
                field.setAccessible(true);
                ConfigurationField configurationField = field.getAnnotation(ConfigurationField.class);
                if (configurationField == null) {
                    continue;
                }
                String suffix = configurationField.value();
                if (suffix.trim().length() == 0) {
                    suffix = field.getName();
                }
                // An empty suffix falls back to the field name. Prefix "server" with field port
                // reads server.port, and an empty prefix gives a key starting with a dot, such as
                // .port.
                String key = prefix + "." + suffix;
                Object object = properties.get(key);
                if (object == null) {
                    continue;
                }
                String value = object.toString().trim();
                // resolve a trailing ${key} placeholder against the loaded properties
                Matcher matcher = PROPERTIES_SPLIT_REG_PATTERN.matcher(value);
                // A value without "${" does not match and is used as is. Otherwise only the first
                // find is used: the text before the placeholder plus the placeholder's raw value.
                // Text after the last "}" is dropped, and an unknown placeholder becomes nothing,
                // so "${missing}" binds as an empty string.
                if (matcher.groupCount() == 2) {
                    while (matcher.find()) {
                        value = matcher.group(1).trim();
                        String placeholder = matcher.group(2).trim();
                        if (!placeholder.startsWith("${") || !placeholder.endsWith("}")) {
                            continue;
                        }
                        placeholder = placeholder.replace("${", "");
                        placeholder = placeholder.replace("}", "");
                        Object val = properties.get(placeholder);
                        if (val != null) {
                            value += val.toString();
                        }
                        break;
                    }
                }

                // Fields are written with the Class as target, which only works for static fields.
                // Parse errors such as NumberFormatException leave run, and so does a field that
                // cannot be written, such as a static final one.
                Class<?> type = field.getType();
                try {
                    // parseBoolean gives true only for "true" in any case; any other text binds
                    // false.
                    if (type == boolean.class) {
                        field.setBoolean(clazz, Boolean.parseBoolean(value));
                    } else if (type == int.class) {
                        field.setInt(clazz, Integer.parseInt(value));
                    } else if (type == long.class) {
                        field.setLong(clazz, Long.parseLong(value));
                    } else if (type == short.class) {
                        field.setShort(clazz, Short.parseShort(value));
                    } else if (type == double.class) {
                        field.setDouble(clazz, Double.parseDouble(value));
                    } else if (type == float.class) {
                        field.setFloat(clazz, Float.parseFloat(value));
                    } else if (type == Boolean.class) {
                        field.set(clazz, Boolean.valueOf(value));
                    } else if (type == Integer.class) {
                        field.set(clazz, Integer.valueOf(value));
                    } else if (type == Long.class) {
                        field.set(clazz, Long.valueOf(value));
                    } else if (type == Double.class) {
                        field.set(clazz, Double.valueOf(value));
                    } else if (type == Float.class) {
                        field.set(clazz, Float.valueOf(value));
                    } else if (List.class.isAssignableFrom(type)) {
                        // Properties.load read the file as ISO-8859-1, so these are the file's own
                        // bytes, decoded here with the annotated encoding.
                        String result = new String(value.getBytes(StandardCharsets.ISO_8859_1), Charset.forName(configurationField.encoding()));
                        // All brackets are removed, then the text is split on commas and each item
                        // is trimmed and stripped of double quotes. So ["a", "b"] becomes a and b,
                        // and an empty value gives a list holding one empty string.
                        result = result.replace("[", "").replace("]", "");
                        String[] split = result.split(",");
                        List<String> list;
                        if (type.isInterface()) {
                            list = new ArrayList<>();
                        } else {
                            list = (List<String>) type.newInstance();
                        }
                        for (String s : split) {
                            list.add(s.trim().replace("\"", ""));
                        }
                        field.set(clazz, list);
                    } else {
                        // Every other type, String included, receives the re-decoded text. A field
                        // whose type cannot hold a String makes field.set throw
                        // IllegalArgumentException.
                        String result = new String(value.getBytes(StandardCharsets.ISO_8859_1), Charset.forName(configurationField.encoding()));
                        field.set(clazz, result);
                    }

                } catch (IllegalAccessException | InstantiationException e) {
                    throw new IllegalStateException("Cannot bind " + key, e);
                }
            }
        }
    }

    /**
     * Reverses the binding for one class: each annotated field's current value is stored under the
     * annotation value or the field name, without the class prefix that handleField reads. Fields
     * are read with the Class as target, so this only works for static fields, and a null value
     * makes Properties.put throw NullPointerException.
     */
    public static Properties toProperties(Class<?> clazz) {
        Field[] declaredFields = clazz.getDeclaredFields();
        Properties properties = new Properties();
        if (declaredFields == null || declaredFields.length == 0) {
            return properties;
        }
        try {
            for (Field field : declaredFields) {
                field.setAccessible(true);
                ConfigurationField configurationField = field.getAnnotation(ConfigurationField.class);
                if (configurationField == null) {
                    continue;
                }
                String key = configurationField.value();
                if (key == null || key.trim().length() == 0) {
                    key = field.getName();
                }
                Object value = field.get(clazz);
                properties.put(key, value);
            }
        } catch (IllegalAccessException e) {
            // The try encloses the whole loop, so an access failure prints the trace and returns
            // only the fields read so far.
            e.printStackTrace();
        }

        return properties;
    }

}
