package com.dtk.lib_base.entity;

/**
 * Where a tap leads: the jump type (1 is a goods page) and its value.
 */
public class JumpBean {
    /**
     * Gson fills both fields by name, so the JSON keys must be jump_type and jump_value.
     */
    private int jump_type;
    private String jump_value;

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
