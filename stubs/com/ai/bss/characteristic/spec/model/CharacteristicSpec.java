/*
 * Stand-in for the platform's characteristic-spec library, which no registry serves:
 * a characteristic (attribute) spec, stored with its values.
 */
package com.ai.bss.characteristic.spec.model;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;

import lombok.Data;

@Data
@Entity
public class CharacteristicSpec {

    @Id
    @GeneratedValue
    private Long charSpecId;

    private String charSpecName;

    private String valueFrom;

    private String valueTo;

    private String unit;

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "char_spec_id")
    @OrderBy("charSpecValueId")
    private List<CharacteristicSpecValue> characteristicSpecValues = new ArrayList<>();

}
