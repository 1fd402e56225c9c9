/*
 * Exposes POST endpoints under /dmp/software that read, page through and save IoT application
 * types, and read, page through, save and delete industry categories. Where a handler takes a
 * body, it checks or defaults it, calls IotApplicationTypeService or IndustryService, and wraps
 * the result in a ResponseResult. The two paged handlers build a PageInfo that the service fills
 * with the total match count, so the service call must come before getTotalNumber is read.
 */
package com.ai.bss.software.controller;

import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.infrastructure.protocol.RequestParams;
import com.ai.bss.infrastructure.protocol.ResponseResult;
import com.ai.bss.software.dto.IndustryDto;
import com.ai.bss.software.dto.IotApplicationTypeDto;
import com.ai.bss.software.model.Industry;
import com.ai.bss.software.model.IotApplicationType;
import com.ai.bss.software.service.IndustryService;
import com.ai.bss.software.service.IotApplicationTypeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/dmp/software")
public class SoftwareController {

    /**
     * Injected by Spring; the query, caching and persistence logic sits in these services, and
     * this class shapes requests and responses around them.
     */
    @Autowired
    IotApplicationTypeService iotApplicationTypeService;
    @Autowired
    IndustryService industryService;

    /**
     * @Title: findIotApplicationTypeForPage
     * @Description: 翻页查询物联网应用类型
     */
    @ResponseBody
    @RequestMapping(value = "/findIotApplicationTypeForPage", method = RequestMethod.POST)
    public ResponseResult findIotApplicationTypeForPage(@RequestBody RequestParams<IotApplicationTypeDto> requestParams) {
        // Clients send 1-based page numbers, but the value is passed on to a 0-based Spring
        // PageRequest, so page 1 becomes 0 and page 3 becomes 2; a missing number means the first
        // page.
        int pageNumber = requestParams.getPageNumber() == null ? 0 : requestParams.getPageNumber() - 1;
        // A missing size falls back to 10, so a body with neither field returns the first ten
        // rows.
        int pageSize = requestParams.getPageSize() == null ? 10 : requestParams.getPageSize();
        PageInfo page = new PageInfo(pageNumber, pageSize);
        // The service writes the total into page as a side effect, which is why the response reads
        // it only after this call.
        List<IotApplicationType> iotApplicationTypeList = iotApplicationTypeService.findIotApplicationTypeForPage(requestParams.getBusinessParams(), page);
        // The total is the count over all pages, while iotApplicationTypeList holds only the requested page.
        return ResponseResult.sucess(page.getTotalNumber(), iotApplicationTypeList);
    }

    
   
    /**
     * @Title: findIotApplicationType
     * @Description: 查询所有的物联网应用类型
     */
    @ResponseBody
    @RequestMapping(value = "/findIotApplicationType", method = RequestMethod.POST)
    public ResponseResult findIotApplicationType() {
        // No filter and no paging; the service caches this full list, so repeated calls skip the
        // database until a save clears the cache.
        List<IotApplicationType> iotApplicationTypeList = iotApplicationTypeService.findIotApplicationType();
        return ResponseResult.sucess(iotApplicationTypeList);
    }
    
    /**
     * @Title: findIotApplicationTypeById
     * @Description: 根据ID查询物联网应用类型
     */
    @ResponseBody
    @RequestMapping(value = "/findIotApplicationTypeById", method = RequestMethod.POST)
    public ResponseResult findIotApplicationTypeById(@RequestBody IotApplicationType iotApplicationType) {
        IotApplicationType iotApplicationTypeResult = null;
        // Without a body or an id there is nothing to look up, so data stays null.
        if(iotApplicationType!=null&&iotApplicationType.getId()!=null){
            // The service caches this lookup per id and returns null for an unknown id, which
            // still yields a success response.
            iotApplicationTypeResult = iotApplicationTypeService.findIotApplicationType(iotApplicationType.getId());
        }
        return ResponseResult.sucess(iotApplicationTypeResult);
    }
    
   
    /**
     * @Title: addIotApplicationType
     * @Description: 添加应用类型
     */
    @ResponseBody
    @RequestMapping(value = "/addIotApplicationType", method = RequestMethod.POST)
    public ResponseResult addIotApplicationType(@RequestBody(required = false) IotApplicationType iotApplicationType) {
        // With required = false, a request without a body gets an error response instead.
        if(iotApplicationType==null){
            return ResponseResult.error("参数不能为空");
        }
        // Saving clears the whole application-type cache, so later list and id reads see the
        // change.
        iotApplicationTypeService.saveIotApplicationType(iotApplicationType);
        return ResponseResult.sucess();
    }
    
    /**
     * @Title: findIndustryForPage
     * @Description: 翻页查询行业分类
     */
    @ResponseBody
    @RequestMapping(value = "/findIndustryForPage", method = RequestMethod.POST)
    public ResponseResult findIndustryForPage(@RequestBody RequestParams<IndustryDto> requestParams) {
        // Same 1-based to 0-based conversion and default size of 10 as the application-type paging
        // above.
        int pageNumber = requestParams.getPageNumber() == null ? 0 : requestParams.getPageNumber() - 1;
        int pageSize = requestParams.getPageSize() == null ? 10 : requestParams.getPageSize();
        PageInfo page = new PageInfo(pageNumber, pageSize);
        // Unlike the application-type page, this returns DTOs that also carry each parent
        // category's name.
        List<IndustryDto> industryDtos = industryService.findIndustryForPage(requestParams.getBusinessParams(), page);
        return ResponseResult.sucess(page.getTotalNumber(), industryDtos);
    }
   
    /**
     * @Title: findIndustry
     * @Description: 查询所有的行业分类
     */
    @ResponseBody
    @RequestMapping(value = "/findIndustry", method = RequestMethod.POST)
    public ResponseResult findIndustry() {
        // Served from the industry cache after the first call, until a save or delete evicts it.
        List<Industry> industryList = industryService.findIndustry();
        return ResponseResult.sucess(industryList);
    }

    /**
     * @Title: findIndustryById
     * @Description: 根据行业分类获取行业分类详情
     */
    @ResponseBody
    @RequestMapping(value = "/findIndustryById", method = RequestMethod.POST)
    public ResponseResult findIndustryById(@RequestBody Industry industry) {
        // Unlike findIotApplicationTypeById, a missing body or id here gives an error response
        // rather than a success with null data.
        if(industry!=null&&industry.getIndustryId()!=null){
        	// A well-formed id that matches no row still returns success with null data, because
        	// the service returns null in that case.
        	return ResponseResult.sucess(industryService.findIndustry(industry.getIndustryId()));
        }else{
        	return ResponseResult.error("参数不能为空");
        }
        
    }
    
   
    /**
     * @Title: addIndustry
     * @Description: 添加行业分类
     */
    @ResponseBody
    @RequestMapping(value = "/saveIndustry", method = RequestMethod.POST)
    public ResponseResult addIndustry(@RequestBody(required = false) Industry industry) {
    	// With required = false, a request without a body gets an error response instead.
    	if(industry==null){
    		return ResponseResult.error("参数不能为空");
    	}
    	// Saving evicts the whole industry cache, including the full list and every per-id entry.
    	industryService.saveIndustry(industry);
        return ResponseResult.sucess();
    }
    
    /**
     * @Title: deleteIndustry
     * @Description: 删除行业分类
     */
    @ResponseBody
    @RequestMapping(value = "/deleteIndustry", method = RequestMethod.POST)
    public ResponseResult deleteIndustry(@RequestBody(required = false) Industry industry) {
    	if(industry!=null&&industry.getIndustryId()!=null){
    		// The service throws BaseException when the id matches no row or the category still
    		// has children; it is not caught here, so it leaves this handler instead of becoming
    		// an error ResponseResult.
    		industryService.deleteIndustry(industry.getIndustryId());
    		return ResponseResult.sucess();
        }else{
        	return ResponseResult.error("参数不能为空");
        }
    }
    
    
}
