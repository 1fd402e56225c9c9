/*
 * Spring Data repository for Industry rows.
 */
package com.ai.bss.software.repository;

import com.ai.bss.software.model.Industry;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

/**
 * Specification queries serve filtered pages.
 */
public interface IndustryRepository extends JpaRepository<Industry, Long>, JpaSpecificationExecutor<Industry> {

    /**
     * Lists the direct children of one category.
     */
    List<Industry> findByUpIndustryId(Long upIndustryId);
}
