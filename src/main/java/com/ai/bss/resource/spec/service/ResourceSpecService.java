package com.ai.bss.resource.spec.service;

import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.resource.spec.dto.ResourceSpecDto;
import com.ai.bss.resource.spec.model.ResourceSpec;

import java.util.List;

/**
 * The implementation rejects a missing entity, id or name with a BaseException whose message is a
 * ResourceConsts text.
 */
public interface ResourceSpecService {

    /**
     * 保存资源规格实体
     *
     * @param resourceSpecDto 资源规格实体
     */
    void saveResourceSpec(ResourceSpecDto resourceSpecDto);

    /**
     * 删除资源规格实体
     *
     * @param specId 资源规格ID
     */
    void deleteResourceSpec(Long specId);

    /**
     * 修改资源规格实体
     *
     * @param resourceSpec 资源规格
     */
    void updateResourceSpec(ResourceSpec resourceSpec);

    /**
     * 查询资源规格实体
     *
     * @param specId 资源规格ID
     * @return resourceSpec 资源规格
     */
    ResourceSpec findResourceSpec(Long specId);

    /**
     * 分页查询资源规格实体
     *
     * @param specName 资源规格实体名称
     * @param page     分页信息
     * @return 结果集合
     */
    List<ResourceSpec> findResourceSpecAll(String specName, PageInfo page);

    /**
     * 删除自定义属性
     *
     * @param specId     规格ID
     * @param charSpecId 属性规格ID
     */
    void deleteBusinessSpecCharacteristicUse(Long specId, Long charSpecId);

}
