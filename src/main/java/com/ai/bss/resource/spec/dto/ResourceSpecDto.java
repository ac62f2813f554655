/*
 * Request and reply shape of a resource spec with its characteristic specs inline; unlike the
 * entity, it has no vendor code, vendor name or registration flag.
 */
package com.ai.bss.resource.spec.dto;

import com.ai.bss.characteristic.spec.model.CharacteristicSpec;

import java.util.List;

import lombok.Data;

@Data
public class ResourceSpecDto {

    private Long specId;

    private String specName;

    private String resourceSpecType;

    private String deviceModel;

    private String dataExchangeProtocol;

    private String productKey;

    private String description;

    /**
     * 厂商（厂商列表中的属性值ID）
     */
    private Long vendorPartyId;

    private List<CharacteristicSpec> characteristicSpecs;

    private Long charSpecId;

}
