/*
 * Spring Data repository for IotApplicationType rows.
 */
package com.ai.bss.software.repository;

import com.ai.bss.software.model.IotApplicationType;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

/**
 * Adds Specification queries to JpaRepository's CRUD, for filtered and paged lists.
 */
public interface IotApplicationTypeRepository extends JpaRepository<IotApplicationType, Long>, JpaSpecificationExecutor<IotApplicationType> {
}
