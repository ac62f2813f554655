/*
 * Stand-in for the platform's business-spec library, which no registry serves:
 * the use of a characteristic spec by one resource spec (its spec_id column).
 */
package com.ai.bss.business.spec.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class BusinessSpecCharacteristicUse {

    @Id
    @GeneratedValue
    private Long id;

    @Column(name = "spec_id", insertable = false, updatable = false)
    private Long specId;

    private Long charSpecId;

}
