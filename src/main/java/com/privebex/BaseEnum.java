/*
 * Maps the integer codes 0 and 1 to labelled states and finds a constant by code or by label with
 * a linear scan over values().
 */
package com.privebex;

public enum BaseEnum {
    ERROR(0, "异常"),
    OK(1, "正常");

    private int value;
    private String type;

    BaseEnum(int value, String type){
        this.type = type;
        this.value = value;
    }

    public static BaseEnum fromValue(int value) {
        for(BaseEnum e : values()) {
            if(e.value == value) {
                return e;
            }
        }
        // An unknown code returns null rather than throwing.
        return null;
    }

    public static BaseEnum fromType(String type) {
        for(BaseEnum e : values()) {
            // Matching is exact and case-sensitive; a null argument matches nothing and yields
            // null.
            if(e.type.equals(type)) {
                return e;
            }
        }
        return null;
    }

    public int value(){
        return value;
    }

    public String type(){
        return type;
    }
}
