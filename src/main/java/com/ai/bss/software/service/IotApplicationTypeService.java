/*
 * Declares how IoT application types are saved and read back: all of them, one by id, or a single
 * page filtered by the page request's id-or-name value.
 */
package com.ai.bss.software.service;

import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.software.dto.IotApplicationTypeDto;
import com.ai.bss.software.model.IotApplicationType;

import java.util.List;

public interface IotApplicationTypeService {

    IotApplicationType saveIotApplicationType(IotApplicationType iotApplicationType);

    List<IotApplicationType> findIotApplicationType();

    List<IotApplicationType> findIotApplicationTypeForPage(IotApplicationTypeDto iotApplicationTypeDto, PageInfo page);

    IotApplicationType findIotApplicationType(Long id);
}
