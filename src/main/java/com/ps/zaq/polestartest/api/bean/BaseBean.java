/*
 * Holds a public Message and Code pair that response classes extend, and toString prints only
 * those two fields.
 */
package com.ps.zaq.polestartest.api.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
        /**
         * 消息内容
         */
        public String Message;
        /**
         * 编码
         */
        public int Code;

    @Override
    public String toString() {
        return "BaseBean{" +
                "Message='" + Message + '\'' +
                ", Code=" + Code +
                '}';
    }
}
