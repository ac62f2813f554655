/*
 * Stand-in for the platform's business-spec library, which no registry serves:
 * finds and removes the use of a characteristic spec by a resource spec in the service's database.
 */
package com.ai.bss.business.spec.service;

import com.ai.bss.business.spec.model.BusinessSpecCharacteristicUse;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class BusinessSpecCharacteristicUseService {

    @PersistenceContext
    private EntityManager entityManager;

    public BusinessSpecCharacteristicUse findBusinessSpecCharacteristicUse(Long specId, Long charSpecId) {
        return entityManager.createQuery("select u from BusinessSpecCharacteristicUse u"
            + " where u.specId = :specId and u.charSpecId = :charSpecId", BusinessSpecCharacteristicUse.class)
            .setParameter("specId", specId).setParameter("charSpecId", charSpecId).getSingleResult();
    }

    public void deleteBusinessSpecCharacteristicUse(BusinessSpecCharacteristicUse businessSpecCharacteristicUse) {
        entityManager.remove(entityManager.merge(businessSpecCharacteristicUse));
    }

}
