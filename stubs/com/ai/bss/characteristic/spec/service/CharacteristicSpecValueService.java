/*
 * Stand-in for the platform's characteristic-spec library, which no registry serves:
 * reads one characteristic spec value from the service's database.
 */
package com.ai.bss.characteristic.spec.service;

import com.ai.bss.characteristic.spec.model.CharacteristicSpecValue;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Service;

@Service
public class CharacteristicSpecValueService {

    @PersistenceContext
    private EntityManager entityManager;

    public CharacteristicSpecValue acquireCharacteristicSpecValue(Long id) {
        return entityManager.find(CharacteristicSpecValue.class, id);
    }

}
