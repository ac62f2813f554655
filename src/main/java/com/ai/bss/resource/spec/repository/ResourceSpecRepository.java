/*
 * Spring Data repository for ResourceSpec keyed by specId, with Specification-based criteria
 * queries, paging and counts.
 */
package com.ai.bss.resource.spec.repository;

import com.ai.bss.resource.spec.model.ResourceSpec;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ResourceSpecRepository extends JpaRepository<ResourceSpec, Long>, JpaSpecificationExecutor<ResourceSpec> {

}
