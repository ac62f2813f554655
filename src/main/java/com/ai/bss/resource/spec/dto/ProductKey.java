/*
 * Holds one product key string, serialized as a productKey field.
 */
package com.ai.bss.resource.spec.dto;

import lombok.Data;

@Data
public class ProductKey {

    /**
     * 产品密钥
     */
    private String productKey;

}
