/*
 * Generates a JavaScript snippet from a class's constants. After a version header, each field of
 * the class and of its direct superclass that carries JSFiled becomes a var line. The annotation's
 * type decides the quoting, and its note becomes a line comment.
 */
package com.privebex.global.config;

import java.lang.reflect.Field;

import org.apache.commons.lang.ArrayUtils;

/**
 * JS配置解析基类
 */
public class BaseConfig {

    private static final String NEWLINE = "\n";

    public static String genJS(Class clazz, String ver) {
        StringBuffer result = new StringBuffer();
        result.append(copyright(ver));
        Field[] superFields = clazz.getSuperclass().getDeclaredFields();
        Field[] subFields = clazz.getDeclaredFields();
        Field[] fields = (Field[]) ArrayUtils.addAll(superFields, subFields);

        if (fields == null) {
            return result.toString();
        }

        for (Field field : fields) {
            try {
                if (field.isAnnotationPresent(JSFiled.class)) {
                    String name = field.getName();
                    // The name passed to get is ignored for static fields, which is what the
                    // annotated constants are; a field that is not accessible throws
                    // IllegalAccessException, which is printed, and the field is skipped.
                    Object val = field.get(name);
                    JSFiled jsFiled = field.getAnnotation(JSFiled.class);
                    JSFiled.TYPE type = jsFiled.type();
                    String note = jsFiled.note();

                    String js = buildJS(name, type, val, note);
                    result.append(js);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return result.toString();
    }

    private static String buildJS(String name, JSFiled.TYPE type, Object val, String note) {

        StringBuffer buffer = new StringBuffer();
        buffer.append(NEWLINE);
        // An empty note, the annotation default, adds no comment line.
        if (!"".equals(note)) {
            buffer.append("// ").append(note).append(NEWLINE);
        }

        buffer.append("var ").append(name).append(" = ");

        // NUMBER writes the value bare, while STRING and any other type wrap it in single quotes,
        // e.g. var CONFIG_PATH = '...';
        switch (type) {
            case NUMBER:
                buffer.append(val);
                break;
            case STRING:
            default:
                buffer.append("'").append(val).append("'");
                break;
        }

        buffer.append(";").append(NEWLINE);

        return buffer.toString();
    }

    private static String copyright(String ver) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("/*").append(NEWLINE);
        buffer.append(" * ").append(NEWLINE);
        buffer.append(" * ").append("BaseConfig.js v").append(ver).append(NEWLINE);
        buffer.append(" * ").append("author: com.privebex").append(NEWLINE);
        buffer.append(" * ").append(NEWLINE);
        buffer.append(" */").append(NEWLINE);

        return buffer.toString();
    }
}
