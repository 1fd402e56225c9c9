/*
 * Implements IndustryService over IndustryRepository, using JPA Criteria filtering and Spring Data
 * paging. Paged and single reads turn entities into IndustryDto values and look up each parent by
 * upIndustryId to fill in its name. Deletion checks that the category exists and has no children
 * before removing it, within one transaction.
 */
package com.ai.bss.software.service.impl;

import com.ai.abc.exception.BaseException;
import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.infrastructure.util.CommonUtils;
import com.ai.bss.software.dto.IndustryDto;
import com.ai.bss.software.model.Industry;
import com.ai.bss.software.repository.IndustryRepository;
import com.ai.bss.software.service.IndustryService;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * Industry categories form a tree through upIndustryId. Reads go through the "industry" cache, and
 * writes evict all of it.
 */
@Service
public class IndustryServiceImpl implements IndustryService {
    
    @Autowired
    IndustryRepository industryRepository;

    @Override
    @Transactional
    @CacheEvict(value = "industry", allEntries = true)
    public Industry saveIndustry(Industry industry) {
        // The cache is evicted after the method returns without throwing, clearing both the full
        // list and the per-id DTOs.
        return industryRepository.save(industry);
    }

    @Override
    @Cacheable(value = "industry")
    public List<Industry> findIndustry() {
        // Cached under the no-argument key, so the same list is returned until a save or delete
        // evicts the cache.
        return industryRepository.findAll();
    }

    /**
     * Not cached, so each call queries the database; it writes the total match count into page and
     * returns only the requested slice, with one extra findOne per row that has a parent, so ten
     * child rows mean up to ten more lookups.
     */
    @Override
    public List<IndustryDto> findIndustryForPage(IndustryDto industryDto, PageInfo page) {

        Specification<Industry> specification = new Specification<Industry>() {
            @Override
            public Predicate toPredicate(Root<Industry> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) {
                List<Predicate> list = new ArrayList<Predicate>();
                // Numeric text matches either the exact id or any name containing it. For example,
                // "12" finds industryId 12 and also names containing "12". Other text matches
                // names only. Without businessParams there is no filter.
                if (industryDto != null && !StringUtils.isEmpty(industryDto.getIdOrName())) {
                    if(CommonUtils.isInteger(industryDto.getIdOrName())){
                        list.add(criteriaBuilder.or(criteriaBuilder.equal(root.get("industryId"), Long.parseLong(industryDto.getIdOrName())), criteriaBuilder.like(root.get("name"), "%" + industryDto.getIdOrName() + "%")));
                    }else{
                        list.add(criteriaBuilder.like(root.get("name"), "%" + industryDto.getIdOrName() + "%"));
                    }
                   
                }
               
                // With no predicates, and() yields an always-true conjunction, so the whole table
                // is paged.
                return criteriaBuilder.and(list.toArray(new Predicate[list.size()]));
            }
        };
        // Newest first by createDate, so recently added categories appear on page one.
        Sort sort = new Sort(Sort.Direction.DESC, "createDate");
        Pageable pageable = new PageRequest(page.getPageNumber(), page.getPageSize(), sort);
        Page<Industry> industryPage = industryRepository.findAll(specification, pageable);
        // Counts all matching rows, not just this page; the controller reads it from page
        // afterwards.
        page.setTotalNumber(industryPage.getTotalElements());
        List<Industry> industries = industryPage.getContent();
        List<IndustryDto> industryDtos = new ArrayList<IndustryDto>();
        // Reused across iterations; upIndustry is read only inside the branch that has just
        // assigned it, so one row's parent never carries into the next DTO.
        Industry upIndustry = null;
        IndustryDto newIndustryDto = null;
        for(Industry industry :industries){
            newIndustryDto = new IndustryDto();
            newIndustryDto.setIndustryId(industry.getIndustryId());
            newIndustryDto.setName(industry.getName());
            newIndustryDto.setUpIndustryId(industry.getUpIndustryId());
            // Root categories have a null upIndustryId and keep a null upIndustryName; a parent id
            // that no longer resolves also leaves the name null.
            if(industry.getUpIndustryId()!=null){
                upIndustry = industryRepository.findOne(industry.getUpIndustryId());
                newIndustryDto.setUpIndustryName(upIndustry==null? null:upIndustry.getName());
            }
            industryDtos.add(newIndustryDto);
        }
        return industryDtos;
    }

    /**
     * Cached per id in the same cache as the full list, so saving or deleting any category also
     * clears these entries, including the parent names copied into them.
     */
    @Override
    @Cacheable(value = "industry")
    public IndustryDto findIndustry(Long id) {
        // A null id returns before the repository is touched.
        if(id==null){
            return null;
        }
        Industry industry = industryRepository.findOne(id);
        IndustryDto industryDto = new IndustryDto();
        // An unknown id returns null rather than the empty DTO built above, and the controller
        // passes that on as success with null data.
        if(industry==null){
            return null;
        }
        industryDto.setIndustryId(industry.getIndustryId());
        industryDto.setName(industry.getName());
        Long upIndustryId = industry.getUpIndustryId();
        if(upIndustryId!=null){
            Industry upIndustry = industryRepository.findOne(upIndustryId);
            industryDto.setUpIndustryName(upIndustry==null? null:upIndustry.getName());
        }
        industryDto.setUpIndustryId(industry.getUpIndustryId());
        return industryDto;
    }

    /**
     * The lookup, the child check and the delete run in one transaction, and the cache is evicted
     * only if the method completes without throwing.
     */
    @Override
    @Transactional
    @CacheEvict(value = "industry", allEntries = true)
    public void deleteIndustry(Long id) {
        Industry industry = industryRepository.findOne(id);
        if(industry == null){
            // An unknown id throws instead of returning quietly, so the caller can tell a missing
            // category from a deleted one.
            throw new BaseException("行业分类不存在");
        }
        // Children are rows whose upIndustryId equals this id; a category with any child is
        // refused, so a tree must be removed leaf first, child before parent.
        List<Industry> industrys = industryRepository.findByUpIndustryId(industry.getIndustryId());
        if(industrys!=null && !industrys.isEmpty()){
            throw new BaseException("该行业分类有下级分类，请先删除下级分类！");
        }else{
            industryRepository.delete(id);
        }
        
        
    }    
    
    
}
