/*
 * Maps one resource_spec row and owns its characteristic use rows through their spec_id column,
 * while the characteristic specs themselves are not stored here and are filled in after loading.
 */
package com.ai.bss.resource.spec.model;

import com.ai.bss.business.spec.model.BusinessSpecCharacteristicUse;
import com.ai.bss.characteristic.spec.model.CharacteristicSpec;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Transient;

import lombok.Data;

@Data
@Entity
public class ResourceSpec {

    @Id
    @GeneratedValue
    private Long specId;

    private String specName;

    private String resourceSpecType;

    private String deviceModel;

    private String dataExchangeProtocol;

    private String productKey;

    private String description;

    /**
     * Kept as a string; the tests read back "0" when a save sends none and "1" when an update sets
     * it.
     */
    private String dynamicRegistration;

    private Long vendorPartyId;

    private String vendorCode;

    private String vendorName;

    /**
     * Cascade ALL saves and deletes the use rows together with the spec, and EAGER loading makes
     * them readable after the session has closed.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "spec_id")
    private List<BusinessSpecCharacteristicUse> businessSpecCharacteristicUses = new ArrayList<>();

    /**
     * 规格属性（不入库，由规格属性使用关系查出）
     */
    @Transient
    private List<CharacteristicSpec> characteristicSpecs = new ArrayList<>();

}
