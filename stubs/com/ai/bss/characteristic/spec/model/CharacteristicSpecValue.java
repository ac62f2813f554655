/*
 * Stand-in for the platform's characteristic-spec library, which no registry serves:
 * one value of a characteristic spec.
 */
package com.ai.bss.characteristic.spec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class CharacteristicSpecValue {

    @Id
    @GeneratedValue
    private Long charSpecValueId;

    private String value;

    private String code;

    private String displayValue;

}
