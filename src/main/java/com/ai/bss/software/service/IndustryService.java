/*
 * Declares the industry-category operations the controller uses: save, full list, filtered paged
 * list as DTOs, single lookup as a DTO, and delete by id.
 */
package com.ai.bss.software.service;

import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.software.dto.IndustryDto;
import com.ai.bss.software.model.Industry;

import java.util.List;

public interface IndustryService {
    
    Industry saveIndustry(Industry industry);

    List<Industry> findIndustry();
    
    List<IndustryDto> findIndustryForPage(IndustryDto industryDto, PageInfo page);
    
    IndustryDto findIndustry(Long id);
    
    void deleteIndustry(Long id);
   
}
