/*
 * Holds the error messages that the resource-spec service puts into a BaseException when a request
 * field or a looked-up entity is missing. The controller puts that exception's message text into
 * its error response.
 */
package com.ai.bss.resource.spec.constant;

public class ResourceConsts {

    /**
     * 资源规格实体为空
     */
    public static final String WEB_RS_NULL = "web端传入的资源规格实体为空";
    /**
     * 规格名称为空
     */
    public static final String WEB_SPECNAME_NULL = "web端传入的规格名称为空";
    /**
     * 规格ID或者规格名称为空
     */
    public static final String WEB_SPECID_OR_NAME_NULL = "web端传入的规格ID或者规格名称为空";
    /**
     * 规格实体为空
     */
    public static final String RS_NULL = "数据库查找的规格实体为空";
    /**
     * 规格ID为空
     */
    public static final String WEB_SPECID_NULL = "web端传入的规格ID为空";
    /**
     * 规格属性ID为空
     */
    public static final String WEB_CHARSPECID_NULL = "web端传入的规格属性ID为空";

}
