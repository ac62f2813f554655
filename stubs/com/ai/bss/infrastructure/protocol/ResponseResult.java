/*
 * Stand-in for the platform's infrastructure protocol library, which no registry serves:
 * the JSON reply of every endpoint, saying whether it succeeded, with a message and the data.
 */
package com.ai.bss.infrastructure.protocol;

import lombok.Getter;

@Getter
public class ResponseResult {

    private final boolean success;

    private final String message;

    private final Object data;

    private ResponseResult(boolean success, String message, Object data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }

    public static ResponseResult sucess() {
        return sucess(null);
    }

    public static ResponseResult sucess(Object data) {
        return new ResponseResult(true, "success", data);
    }

    public static ResponseResult error(String message) {
        return new ResponseResult(false, message, null);
    }

}
