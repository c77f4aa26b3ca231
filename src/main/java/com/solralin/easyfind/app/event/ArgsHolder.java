/*
 * Pairs an integer type code with an optional argument array; args stays null until setArgs is
 * called.
 */
package com.solralin.easyfind.app.event;

public class ArgsHolder {
    private int type;
    
    private Object[] args;

    public ArgsHolder(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }


    public Object[] getArgs() {
        return args;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }
}
