/*
 * Holds a result code, a message and a nested object whose single field carries text content; it
 * has no behaviour.
 */
package com.lorsalin.wordphone.loginAndVip.model;

public class PolicyModel {

    public Obj obj;
    public int code;
    public String msg;
    /**
     * 操作执行成功
     */
    public static final int SUCCESSCODE = 200;

    /**
     * 返回报错
     */
    public static final int ERRORCODE = 0;
    /**
     * 返回用户已存在
     */
    public static final int USEREXISTCODE = 1;
    public static class Obj {
        public String privContent;
    }
}
