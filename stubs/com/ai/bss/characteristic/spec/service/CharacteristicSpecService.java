/*
 * Stand-in for the platform's characteristic-spec library, which no registry serves:
 * stores characteristic specs, with their values, in the service's database.
 */
package com.ai.bss.characteristic.spec.service;

import com.ai.bss.characteristic.spec.model.CharacteristicSpec;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class CharacteristicSpecService {

    @PersistenceContext
    private EntityManager entityManager;

    public void saveCharacteristicSpec(CharacteristicSpec characteristicSpec) {
        if (characteristicSpec.getCharSpecId() == null) {
            entityManager.persist(characteristicSpec);
        } else {
            entityManager.merge(characteristicSpec);
        }
    }

    public CharacteristicSpec acquireCharacteristicSpec(Long charSpecId) {
        return entityManager.find(CharacteristicSpec.class, charSpecId);
    }

    public void deleteCharacteristicSpec(Long charSpecId) {
        entityManager.remove(acquireCharacteristicSpec(charSpecId));
    }

}
