/*
 * Implements resource-spec persistence on top of ResourceSpecRepository, keeping each spec's
 * characteristic specs in the characteristic-spec service and linking them through
 * BusinessSpecCharacteristicUse entries that carry only a charSpecId. Saving creates the
 * characteristic specs first and then the links; deleting removes the linked characteristic specs
 * before the spec itself; updating adds new characteristics and edits existing ones by id; reading
 * rebuilds the characteristic list from the links. Rejected input is reported by throwing
 * BaseException with a ResourceConsts message. Searches match a name fragment or, for numeric
 * text, the id too, and write the total count back into the caller's PageInfo.
 */
package com.ai.bss.resource.spec.service.impl;

import com.ai.abc.core.annotations.EnableReplicating;
import com.ai.abc.exception.BaseException;
import com.ai.bss.business.spec.model.BusinessSpecCharacteristicUse;
import com.ai.bss.business.spec.service.BusinessSpecCharacteristicUseService;
import com.ai.bss.characteristic.spec.model.CharacteristicSpec;
import com.ai.bss.characteristic.spec.model.CharacteristicSpecValue;
import com.ai.bss.characteristic.spec.service.CharacteristicSpecService;
import com.ai.bss.characteristic.spec.service.CharacteristicSpecValueService;
import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.resource.spec.constant.ResourceConsts;
import com.ai.bss.resource.spec.dto.ResourceSpecDto;
import com.ai.bss.resource.spec.model.ResourceSpec;
import com.ai.bss.resource.spec.repository.ResourceSpecRepository;
import com.ai.bss.resource.spec.service.ResourceSpecService;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class ResourceSpecServiceImpl implements ResourceSpecService {

    @Autowired
    ResourceSpecRepository resourceSpecRepository;

    @Autowired
    CharacteristicSpecService characteristicSpecService;

    @Autowired
    BusinessSpecCharacteristicUseService businessSpecCharacteristicUseService;

    @Autowired
    CharacteristicSpecValueService characteristicSpecValueService;

    @Transactional
    @Override
    public void saveResourceSpec(ResourceSpecDto resourceSpecDto) {
        // Spring's StringUtils.isEmpty(Object) is true for null or the empty string, so for a DTO,
        // entity or Long argument it acts as a null check; the same idiom is used throughout this
        // class.
        if (StringUtils.isEmpty(resourceSpecDto)) {
            throw new BaseException(ResourceConsts.WEB_RS_NULL);
        }
        if (StringUtils.isEmpty(resourceSpecDto.getSpecName())) {
            throw new BaseException(ResourceConsts.WEB_SPECNAME_NULL);
        }
        ResourceSpec resourceSpec = new ResourceSpec();
        resourceSpec.setSpecName(resourceSpecDto.getSpecName());
        resourceSpec.setResourceSpecType(resourceSpecDto.getResourceSpecType());
        resourceSpec.setDeviceModel(resourceSpecDto.getDeviceModel());
        resourceSpec.setDataExchangeProtocol(resourceSpecDto.getDataExchangeProtocol());
        resourceSpec.setProductKey(resourceSpecDto.getProductKey());
        resourceSpec.setDescription(resourceSpecDto.getDescription());
        // New specs always start with dynamic registration set to "0"; only updateResourceSpec
        // copies a caller value into it.
        resourceSpec.setDynamicRegistration("0");

        // The vendor code and display name are copied from the characteristic spec value looked up
        // by the vendor party id, so the spec stores the vendor's code and name next to its id.
        CharacteristicSpecValue characteristicSpecValue = characteristicSpecValueService
            .acquireCharacteristicSpecValue(resourceSpecDto.getVendorPartyId());
        resourceSpec.setVendorPartyId(resourceSpecDto.getVendorPartyId());
        resourceSpec.setVendorCode(characteristicSpecValue.getCode());
        resourceSpec.setVendorName(characteristicSpecValue.getDisplayValue());

        List<BusinessSpecCharacteristicUse> businessSpecCharacteristicUses = new ArrayList<>();
        for (CharacteristicSpec characteristicSpec : resourceSpecDto.getCharacteristicSpecs()) {
            // Each characteristic spec is saved before its id is read, so the link takes whatever
            // charSpecId the save leaves on that object; the links reach the repository only with
            // the spec at the end.
            characteristicSpecService.saveCharacteristicSpec(characteristicSpec);
            BusinessSpecCharacteristicUse businessSpecCharacteristicUse = new BusinessSpecCharacteristicUse();
            businessSpecCharacteristicUse.setCharSpecId(characteristicSpec.getCharSpecId());
            businessSpecCharacteristicUses.add(businessSpecCharacteristicUse);
        }
        resourceSpec.setBusinessSpecCharacteristicUses(businessSpecCharacteristicUses);

        resourceSpecRepository.save(resourceSpec);
    }

    @Transactional
    @Override
    public void deleteResourceSpec(Long specId) {
        // A null id is rejected before the lookup, and a missing row is reported with RS_NULL.
        if (StringUtils.isEmpty(specId)) {
            throw new BaseException(ResourceConsts.WEB_SPECID_NULL);
        }
        ResourceSpec resourceSpec = resourceSpecRepository.findOne(specId);
        if (StringUtils.isEmpty(resourceSpec)) {
            throw new BaseException(ResourceConsts.RS_NULL);
        }
        // The links carry only charSpecId, so each linked characteristic spec is deleted through
        // its own service before the spec row is removed, all within one transaction.
        resourceSpec.getBusinessSpecCharacteristicUses().forEach(item -> {
            characteristicSpecService.deleteCharacteristicSpec(item.getCharSpecId());
        });
        resourceSpecRepository.delete(resourceSpec);
    }

    @Transactional
    @Override
    public void updateResourceSpec(ResourceSpec resourceSpec) {
        if (StringUtils.isEmpty(resourceSpec)) {
            throw new BaseException(ResourceConsts.WEB_RS_NULL);
        }
        // The stored spec is loaded and only device model, description and dynamic registration
        // are overwritten; name, type, protocol, product key and vendor fields keep their stored
        // values.
        ResourceSpec storedResourceSpec = resourceSpecRepository.findOne(resourceSpec.getSpecId());
        storedResourceSpec.setDeviceModel(resourceSpec.getDeviceModel());
        storedResourceSpec.setDescription(resourceSpec.getDescription());
        storedResourceSpec.setDynamicRegistration(resourceSpec.getDynamicRegistration());

        List<BusinessSpecCharacteristicUse> businessSpecCharacteristicUses = storedResourceSpec
            .getBusinessSpecCharacteristicUses();
        List<CharacteristicSpec> characteristicSpecs = resourceSpec.getCharacteristicSpecs();
        // A characteristic without charSpecId is treated as new: it is saved and a link for it is
        // appended to the stored links. One with an id is loaded, and its valueFrom, valueTo,
        // unit, name and values are overwritten. Characteristics linked before but absent from the
        // request are neither changed nor unlinked.
        for (int i = 0; i < characteristicSpecs.size(); i++) {
            if (StringUtils.isEmpty(characteristicSpecs.get(i).getCharSpecId())) {
                characteristicSpecService.saveCharacteristicSpec(characteristicSpecs.get(i));

                BusinessSpecCharacteristicUse businessSpecCharacteristicUse = new BusinessSpecCharacteristicUse();
                businessSpecCharacteristicUse.setCharSpecId(characteristicSpecs.get(i).getCharSpecId());
                businessSpecCharacteristicUses.add(businessSpecCharacteristicUse);
            } else {
                CharacteristicSpec characteristicSpec = characteristicSpecService
                    .acquireCharacteristicSpec(characteristicSpecs.get(i).getCharSpecId());
                characteristicSpec.setValueFrom(characteristicSpecs.get(i).getValueFrom());
                characteristicSpec.setValueTo(characteristicSpecs.get(i).getValueTo());
                characteristicSpec.setUnit(characteristicSpecs.get(i).getUnit());
                characteristicSpec.setCharSpecName(characteristicSpecs.get(i).getCharSpecName());

                List<CharacteristicSpecValue> characteristicSpecValues = characteristicSpec
                    .getCharacteristicSpecValues();
                List<CharacteristicSpecValue> newCharacteristicSpecValues = characteristicSpecs.get(i)
                    .getCharacteristicSpecValues();
                // update the stored values in place, matched by position; values past the stored ones are added
                for (int j = 0; j < newCharacteristicSpecValues.size(); j++) {
                    // For example, with stored values [a, b] and new values [x, y, z], positions 0
                    // and 1 copy the values of x and y into a and b; at position 2 the stored list
                    // is full, so z is appended and then set to its own value. With new values [x]
                    // only a changes and b is kept.
                    if (j == characteristicSpecValues.size()) {
                        characteristicSpecValues.add(newCharacteristicSpecValues.get(j));
                    }
                    CharacteristicSpecValue characteristicSpecValue = characteristicSpecValues.get(j);
                    CharacteristicSpecValue newCharacteristicSpecValue = newCharacteristicSpecValues.get(j);
                    characteristicSpecValue.setValue(newCharacteristicSpecValue.getValue());
                }

                characteristicSpec.setCharacteristicSpecValues(characteristicSpecValues);
                characteristicSpecService.saveCharacteristicSpec(characteristicSpec);
            }

        }
        // The same stored link list, with any appended entries, is set back before the spec is
        // saved.
        storedResourceSpec.setBusinessSpecCharacteristicUses(businessSpecCharacteristicUses);
        resourceSpecRepository.save(storedResourceSpec);
    }

    @EnableReplicating
    @Override
    public ResourceSpec findResourceSpec(Long specId) {
        if (StringUtils.isEmpty(specId)) {
            throw new BaseException(ResourceConsts.WEB_SPECID_NULL);
        }
        // Unlike deleteResourceSpec, a missing spec is not an error here: null is returned.
        ResourceSpec resourceSpec = resourceSpecRepository.findOne(specId);
        if (!StringUtils.isEmpty(resourceSpec)) {
            // The characteristic list is rebuilt from the links by loading each linked
            // characteristic spec by id, in link order, and appending it to the entity's
            // characteristic list.
            for (BusinessSpecCharacteristicUse businessSpecCharacteristicUse : resourceSpec
                .getBusinessSpecCharacteristicUses()) {
                resourceSpec.getCharacteristicSpecs().add(
                    characteristicSpecService.acquireCharacteristicSpec(businessSpecCharacteristicUse.getCharSpecId()));
            }
        }
        return resourceSpec;
    }

    @Override
    public List<ResourceSpec> findResourceSpecAll(final String specName, PageInfo page) {
        Specification<ResourceSpec> specification = new Specification<ResourceSpec>() {
            @Override
            public Predicate toPredicate(Root<ResourceSpec> root, CriteriaQuery<?> criteriaQuery,
                CriteriaBuilder criteriaBuilder) {
                List<Predicate> list = new ArrayList<>();

                // A null or empty name adds no predicate, and an and over an empty array is an
                // always-true conjunction, so every spec is returned page by page.
                if (!StringUtils.isEmpty(specName)) {
                    // Numeric text matches either the exact id or a name containing it: "123"
                    // finds specId 123 or any name containing "123", while "abc" only does the
                    // name match.
                    if (isInteger(specName)) {
                        list.add(criteriaBuilder.or(
                            criteriaBuilder.equal(root.get("specId"), Long.parseLong(specName)),
                            criteriaBuilder.like(root.get("specName"), "%" + specName + "%")));
                    } else {
                        list.add(criteriaBuilder.like(root.get("specName"), "%" + specName + "%"));
                    }
                }

                return criteriaBuilder.and(list.toArray(new Predicate[list.size()]));
            }
        };
        // Spring Data's PageRequest counts pages from zero, so page.getPageNumber() must already
        // be zero-based; the total row count is written back into the caller's PageInfo as a
        // second result.
        Pageable pageable = new PageRequest(page.getPageNumber(), page.getPageSize());
        Page<ResourceSpec> resourceSpecPage = resourceSpecRepository.findAll(specification, pageable);
        page.setTotalNumber(resourceSpecPage.getTotalElements());
        return resourceSpecPage.getContent();
    }

    @Override
    public void deleteBusinessSpecCharacteristicUse(Long specId, Long charSpecId) {
        if (StringUtils.isEmpty(specId)) {
            throw new BaseException(ResourceConsts.WEB_SPECID_NULL);
        }
        if (StringUtils.isEmpty(charSpecId)) {
            throw new BaseException(ResourceConsts.WEB_CHARSPECID_NULL);
        }
        // The characteristic spec is deleted first; then the link between the spec and that
        // characteristic is looked up by both ids and deleted.
        characteristicSpecService.deleteCharacteristicSpec(charSpecId);
        BusinessSpecCharacteristicUse businessSpecCharacteristicUse = businessSpecCharacteristicUseService
            .findBusinessSpecCharacteristicUse(specId, charSpecId);
        businessSpecCharacteristicUseService.deleteBusinessSpecCharacteristicUse(businessSpecCharacteristicUse);
    }

    private boolean isInteger(String str) {
        // Matches an optional + or - sign followed by one or more digits: "+42" and "-7" match,
        // "4.2" and "" do not; the pattern is compiled again on each call.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
        return pattern.matcher(str).matches();
    }

}
