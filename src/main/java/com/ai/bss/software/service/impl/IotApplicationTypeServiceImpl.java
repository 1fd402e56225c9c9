/*
 * Implements IotApplicationTypeService over IotApplicationTypeRepository. Saves and unfiltered
 * reads go straight to the repository behind Spring caching. The paged search builds a JPA
 * Criteria predicate from idOrName, sorts newest first and reports the total match count through
 * the caller's PageInfo. The private isInteger check decides whether the search text is also
 * compared with the numeric id.
 */
package com.ai.bss.software.service.impl;

import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.software.dto.IotApplicationTypeDto;
import com.ai.bss.software.model.IotApplicationType;
import com.ai.bss.software.repository.IotApplicationTypeRepository;
import com.ai.bss.software.service.IotApplicationTypeService;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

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
 * Application types are flat records. Listing and lookup by id go through the "iotApplicationType"
 * cache, and a save evicts all of it.
 */
@Service
public class IotApplicationTypeServiceImpl implements IotApplicationTypeService {
    
    @Autowired
    IotApplicationTypeRepository iotApplicationTypeRepository;

    @Override
    @Transactional
    @CacheEvict(value = "iotApplicationType", allEntries = true)
    public IotApplicationType saveIotApplicationType(IotApplicationType iotApplicationType) {
        // Evicts every entry after a successful save, both the full list and each cached id
        // lookup.
        return iotApplicationTypeRepository.save(iotApplicationType);
    }

    @Override
    @Cacheable(value = "iotApplicationType")
    public List<IotApplicationType> findIotApplicationType() {
        // Cached under the no-argument key until the next save.
        return iotApplicationTypeRepository.findAll();
    }

    /**
     * Uncached, and it returns entities directly with no DTO mapping, since application types have
     * no parent name to resolve.
     */
    @Override
    public List<IotApplicationType> findIotApplicationTypeForPage(IotApplicationTypeDto iotApplicationTypeDto, PageInfo page) {

        Specification<IotApplicationType> specification = new Specification<IotApplicationType>() {
            @Override
            public Predicate toPredicate(Root<IotApplicationType> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) {
                List<Predicate> list = new ArrayList<Predicate>();
                // Numeric text matches either the exact id or any name containing it. Other text
                // matches names only. Without businessParams there is no filter.
                if (iotApplicationTypeDto != null && !StringUtils.isEmpty(iotApplicationTypeDto.getIdOrName())) {
                	// Uses the local regex check, so text such as "+7" is compared with id 7 and
                	// also searched in names as "%+7%".
                	if(isInteger(iotApplicationTypeDto.getIdOrName())){
                		list.add(criteriaBuilder.or(criteriaBuilder.equal(root.get("id"), Long.parseLong(iotApplicationTypeDto.getIdOrName())), criteriaBuilder.like(root.get("name"), "%" + iotApplicationTypeDto.getIdOrName() + "%")));
                    }else{
                    	list.add(criteriaBuilder.like(root.get("name"), "%" + iotApplicationTypeDto.getIdOrName() + "%"));
                    }
                   
                }
                // An empty list gives an always-true conjunction, so every row is paged.
                return criteriaBuilder.and(list.toArray(new Predicate[list.size()]));
            }
        };
        Sort sort = new Sort(Sort.Direction.DESC, "createDate");
        // The page number arrives 0-based from the controller; the size passes through unchanged.
        Pageable pageable = new PageRequest(page.getPageNumber(), page.getPageSize(), sort);
        Page<IotApplicationType> iotApplicationTypePage = iotApplicationTypeRepository.findAll(specification, pageable);
        // The total is written into page for the controller to read after this returns.
        page.setTotalNumber(iotApplicationTypePage.getTotalElements());
        return iotApplicationTypePage.getContent();
    }

    /**
     * Cached per id alongside the full list, so a save also clears stale single lookups.
     */
    @Override
    @Cacheable(value = "iotApplicationType")
    public IotApplicationType findIotApplicationType(Long id) {
        return iotApplicationTypeRepository.findOne(id);
    }    
    
    // 判断是否为整数
    private boolean isInteger(String str) {
         
        // Allows an optional leading + or - followed by at least one digit. For example, "-12" and
        // "+7" match, but "12a" and "-" do not.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
         
        // A null str never reaches here, because the caller checks emptiness first.
        return pattern.matcher(str).matches();
         
    }
}
