/*
 * Exposes resource-spec create, delete, update and characteristic-unlink operations as POST
 * endpoints that pass the work to ResourceSpecService. It also has an endpoint that hands out a
 * fresh random product key. Each write endpoint turns a BaseException from the service into an
 * error result carrying its message, and returns a plain success result otherwise.
 */
package com.ai.bss.resource.spec.controller;

import com.ai.abc.exception.BaseException;
import com.ai.bss.infrastructure.protocol.RequestParams;
import com.ai.bss.infrastructure.protocol.ResponseResult;
import com.ai.bss.resource.spec.dto.ProductKey;
import com.ai.bss.resource.spec.dto.ResourceSpecDto;
import com.ai.bss.resource.spec.model.ResourceSpec;
import com.ai.bss.resource.spec.service.ResourceSpecService;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/dmp/resourceSpec")
public class ResourceSpecController {

    @Autowired
    ResourceSpecService resourceSpecService;

    @PostMapping("/saveResourceSpec")
    public ResponseResult saveResourceSpec(@RequestBody ResourceSpecDto resourceSpecDto) {
        // Only BaseException is mapped to an error result; any other exception thrown by the
        // service is not caught by this method.
        try {
            resourceSpecService.saveResourceSpec(resourceSpecDto);
        } catch (BaseException bse) {
            return ResponseResult.error(bse.getMessage());
        }
        return ResponseResult.sucess();
    }

    @PostMapping("/deleteResourceSpec")
    public ResponseResult deleteResourceSpec(@RequestBody ResourceSpec resourceSpec) {
        try {
            // Only specId is read from the posted body; the service rejects a null id with its own
            // BaseException.
            resourceSpecService.deleteResourceSpec(resourceSpec.getSpecId());
        } catch (BaseException bse) {
            return ResponseResult.error(bse.getMessage());
        }
        return ResponseResult.sucess();
    }

    @PostMapping("/updateResourceSpec")
    public ResponseResult updateResourceSpec(@RequestBody ResourceSpec resourceSpec) {
        try {
            resourceSpecService.updateResourceSpec(resourceSpec);
        } catch (BaseException bse) {
            return ResponseResult.error(bse.getMessage());
        }
        return ResponseResult.sucess();
    }

    @PostMapping("/deleteBusinessSpecCharacteristicUse")
    public ResponseResult deleteBusinessSpecCharacteristicUse(@RequestBody RequestParams<ResourceSpecDto> requestParams) {
        try {
            // Both ids come from the businessParams wrapper; the rest of the DTO is ignored.
            resourceSpecService.deleteBusinessSpecCharacteristicUse(requestParams.getBusinessParams().getSpecId(), requestParams.getBusinessParams().getCharSpecId());
        } catch (BaseException bse) {
            return ResponseResult.error(bse.getMessage());
        }
        return ResponseResult.sucess();
    }

    @PostMapping("/findProductKey")
    public ResponseResult findProductKey() {
        ProductKey productKey = new ProductKey();
        // A random UUID with its hyphens stripped gives a 32-character hex string; it is only
        // returned, not stored, so no check against existing product keys happens here.
        String productKeyGuid = UUID.randomUUID().toString().replace("-", "");
        productKey.setProductKey(productKeyGuid);
        return ResponseResult.sucess(productKey);
    }

}
